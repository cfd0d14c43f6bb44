/*
 * Shows or hides the deep scan screen's native ad container according to the ad manager's load
 * outcome.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

import android.view.View;

import unnamed.NativeTemplateAdManager;

/**
 * Ad listener for deep scan native ads.
 */
class DeepScanAdListener implements NativeTemplateAdManager.AdLoadListener {
    final DeepScanActivity activity;
    final NativeTemplateAdManager adManager;

    DeepScanAdListener(DeepScanActivity activity, NativeTemplateAdManager adManager) {
        this.activity = activity;
        this.adManager = adManager;
    }

    @Override
    public void onAdLoadFailed() {
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // showAd reports whether it placed the ad under the "nt_antivirus" key. The container
        // stays visible only when it did, so a loaded ad that could not be shown leaves no empty
        // slot.
        boolean adShown = adManager.showAd(activity.binding.adContainer, "nt_antivirus");
        activity.binding.adContainer.setVisibility(adShown ? View.VISIBLE : View.GONE);
    }
}
