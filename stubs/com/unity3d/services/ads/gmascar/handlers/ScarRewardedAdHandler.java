// Stand-in for Unity Ads (ad service, not served): only the members the app calls; initialisation completes,
// a load ends in the no-fill callback and a show in the not-ready failure.
// Receives the events of a rewarded ad loaded through the GMA bridge.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int code, String message) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onUserEarnedReward() {
    }
}
