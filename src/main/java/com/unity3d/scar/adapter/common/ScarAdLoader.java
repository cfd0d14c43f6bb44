/*
 * Contract for starting rewarded and interstitial ad loads for a request, with results going to
 * the given handler. ScarAdapterV2100 implements it by loading on the UI thread.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import unnamed.ScarAdRequest;

public interface ScarAdLoader {
    void loadRewardedAd(Context context, ScarAdRequest request, ScarRewardedAdHandler handler);

    void loadInterstitialAd(Context context, ScarAdRequest request, ScarInterstitialAdHandler handler);
}
