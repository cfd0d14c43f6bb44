/*
 * Relays the end of a Unity Ads show to an optional InterstitialAdManager callback. A failed show
 * and a finished show both call onComplete, so the caller resumes either way. Only a finished show
 * also starts loading the next ad for the item_function placement, whatever placement was shown.
 */
package com.prirara.cross.helper;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import unnamed.InterstitialAdManager;

class AdShowListener implements IUnityAdsShowListener {
    /**
     * May be null; each callback checks it before calling onComplete.
     */
    final InterstitialAdManager.Callback callback;

    AdShowListener(InterstitialAdManager.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        InterstitialAdManager.Callback callback = this.callback;
        if (callback != null) {
            callback.onComplete();
        }

    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        InterstitialAdManager.Callback callback = this.callback;
        if (callback != null) {
            callback.onComplete();
        }

        UnityAdsHelper.loadAd("item_function");

    }
}
