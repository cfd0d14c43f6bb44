/*
 * Decides whether a loaded result-screen native ad is shown, based on whether the function list is
 * currently visible.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

import android.view.View;

import unnamed.NativeTemplateAdManager;

/**
 * Ad listener for deep scan result native ads.
 */
class DeepScanResultAdListener implements NativeTemplateAdManager.AdLoadListener {
    final DeepScanResultActivity activity;
    final NativeTemplateAdManager adManager;

    DeepScanResultAdListener(DeepScanResultActivity activity, NativeTemplateAdManager adManager) {
        this.activity = activity;
        this.adManager = adManager;
    }

    @Override
    public void onAdLoadFailed() {
        activity.binding.nativeAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // The flag is set before the visibility check, so the activity records a loaded result ad
        // even when it is hidden for now.
        activity.ntResultEnabled = true;
        // With the function list not visible, the ad is not placed and its container stays
        // collapsed.
        if (activity.binding.functionList.getVisibility() != View.VISIBLE) {
            activity.binding.nativeAdContainer.setVisibility(View.GONE);
            return;
        }
        boolean adShown = adManager.showAd(activity.binding.nativeAdContainer, "nt_result");
        activity.binding.nativeAdContainer.setVisibility(adShown ? View.VISIBLE : View.GONE);
    }
}
