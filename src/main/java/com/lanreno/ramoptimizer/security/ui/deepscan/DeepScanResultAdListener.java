package com.lanreno.ramoptimizer.security.ui.deepscan;

import android.view.View;

import unnamed.ActivityDeepScanResultBinding;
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
        ((ActivityDeepScanResultBinding) activity.binding).nativeAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // This is set before the visibility check, so it is true whenever an ad loaded, even if
        // the ad stays hidden below.
        activity.ntResultEnabled = true;
        // The ad is shown only while the result content is visible. Otherwise the container is
        // collapsed.
        if (((ActivityDeepScanResultBinding) activity.binding).functionList.getVisibility() != View.VISIBLE) {
            ((ActivityDeepScanResultBinding) activity.binding).nativeAdContainer.setVisibility(View.GONE);
            return;
        }
        boolean adShown = adManager.showAd(((ActivityDeepScanResultBinding) activity.binding).nativeAdContainer, "nt_result");
        ((ActivityDeepScanResultBinding) activity.binding).nativeAdContainer.setVisibility(adShown ? View.VISIBLE : View.GONE);
    }
}
