/*
 * Adapter that loads ads through one ScarClient built from the config string, shared by the signal
 * provider and every loader. Each load method builds its loader on the calling thread with the
 * error handler and the caller's handler. It then posts a task that runs the load on the UI thread
 * and records the ad on success.
 */
package com.unity3d.scar.adapter.v2100;

import android.content.Context;

import com.bytedance.sdk.openadsdk.common.ThreadUtils;
import com.unity3d.scar.adapter.common.ScarAdLoader;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.ScarErrorHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import unnamed.ScarInterstitialAdLoader;
import unnamed.RewardedAdLoader;
import unnamed.ScarAdRequest;
import unnamed.ScarClient;
import unnamed.ScarConfig;
import unnamed.ScarSignalProvider;

public class ScarAdapterV2100 extends ScarAdapterBase implements ScarAdLoader {
    private ScarClient scarClient;

    public ScarAdapterV2100(ScarErrorHandler errorHandler, String config) {
        super(errorHandler);
        this.scarClient = new ScarClient(new ScarConfig(config));
        this.signalProvider = new ScarSignalProvider(this.scarClient);
    }

    @Override
    public void loadRewardedAd(Context context, ScarAdRequest request, ScarRewardedAdHandler handler) {
        RewardedAdLoader ad = new RewardedAdLoader(context, this.scarClient, request, this.errorHandler, handler);
        // Returns at once; the ad is in adsByPlacement only after the posted load succeeds, so a
        // showAd before then reports no ad.
        ThreadUtils.runOnUiThread(new RewardedAdLoadTask(this, ad, request));
    }

    @Override
    public void loadInterstitialAd(Context context, ScarAdRequest request, ScarInterstitialAdHandler handler) {
        ScarInterstitialAdLoader ad = new ScarInterstitialAdLoader(context, this.scarClient, request, this.errorHandler, handler);
        ThreadUtils.runOnUiThread(new InterstitialAdLoadTask(this, ad, request));
    }
}
