// Stand-in for Google Mobile Ads (ad service, not served): only the members the app calls; no ad is ever served,
// a load ends in the no-fill callback.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
