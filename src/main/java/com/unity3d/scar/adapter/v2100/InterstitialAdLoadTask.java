/*
 * Starts an interstitial load from the UI thread. Only once the ad loads does it register the
 * loader under the request's placement id in the adapter's map, replacing any earlier ad there, so
 * showAd can find it. This listener handles only success.
 */
package com.unity3d.scar.adapter.v2100;

import unnamed.AdLoadListener;
import unnamed.ScarInterstitialAdLoader;
import unnamed.ScarAdRequest;

class InterstitialAdLoadTask implements Runnable {
    final ScarAdapterV2100 adapter;

    final ScarInterstitialAdLoader ad;

    final ScarAdRequest adRequest;

    @Override
    public void run() {
        this.ad.load(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                adapter.adsByPlacement.put(adRequest.getPlacementId(), ad);
            }
        });
    }

    InterstitialAdLoadTask(ScarAdapterV2100 adapter, ScarInterstitialAdLoader ad, ScarAdRequest adRequest) {
        this.adapter = adapter;
        this.ad = ad;
        this.adRequest = adRequest;
    }
}
