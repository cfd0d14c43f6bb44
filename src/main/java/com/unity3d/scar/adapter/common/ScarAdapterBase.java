/*
 * Shared state for ad adapters. Loads register ads by placement id in a concurrent map, and showAd
 * looks one up and shows it on the UI thread, or reports a missing ad to the error handler.
 * Subclasses set signalProvider, and collectSignals forwards to it.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.common.ThreadUtils;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ScarAd;
import unnamed.SignalProvider;
import unnamed.SignalProviderBase;
import unnamed.StringBuilders;

public abstract class ScarAdapterBase implements ScarAdLoader {
    /**
     * Filled by the load tasks on success; a later load for the same placement replaces the entry.
     */
    public Map<String, ScarAd> adsByPlacement = new ConcurrentHashMap<>();
    protected ScarErrorHandler errorHandler;
    protected SignalProviderBase signalProvider;
    protected ScarAd selectedAd;

    public ScarAdapterBase(ScarErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void collectSignals(Context context, String[] interstitialList, String[] rewardedList, SignalsHandler handler) {
        ((SignalProvider) this.signalProvider).collectSignals(context, interstitialList, rewardedList, handler);
    }

    public void showAd(final Activity activity, String metadata, String placementId) {
        // ConcurrentHashMap rejects null keys, so placementId must be non-null here.
        final ScarAd ad = this.adsByPlacement.get(placementId);
        if (ad == null) {
            String message = StringBuilders.concat("Could not find ad for placement '", placementId, "'.");
            // The error arguments are the placement id, metadata and message, the same order
            // ScarAdError's factories use.
            this.errorHandler.handleError(new ScarAdError(ScarErrorCategory.NO_AD_ERROR, message, new Object[]{placementId, metadata, message}));
        } else {
            // The UI task shows the ad looked up by this call, so a second showAd before then
            // does not change which ad is shown.
            this.selectedAd = ad;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad.show(activity);
                }
            });
        }
    }
}
