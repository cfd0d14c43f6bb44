/*
 * Carries one show request to the thread that runs it. run passes the activity and placement to
 * UnityAds.show with a fresh AdShowListener wrapping the callback, so each show reports to its own
 * callback. UnityAdsHelper.showAd posts it to its main-thread Handler.
 */
package com.prirara.cross.helper;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

import unnamed.InterstitialAdManager;

public final class AdShowTask implements Runnable {
    public final Activity activity;

    public final String placementId;

    public final InterstitialAdManager.Callback listener;

    @Override
    public final void run() {
        Activity activity = this.activity;
        String placementId = this.placementId;
        InterstitialAdManager.Callback listener = this.listener;
        AdShowListener showListener = new AdShowListener(listener);
        UnityAds.show(activity, placementId, showListener);
    }

    public AdShowTask(Activity activity, String placementId, InterstitialAdManager.Callback listener) {
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
    }
}
