/*
 * Loads and shows one GMA interstitial for a bridged placement, and load must run before show.
 * load creates the InterstitialAd, sets its ad unit from the request, and wires a
 * ScarInterstitialListener that forwards ad events to the handler and the loaded event to the
 * caller's listener, then starts loading. show plays the ad only once GMA reports it loaded;
 * otherwise it reports a not-loaded error for the request through the error handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.scar.adapter.common.ScarAdError;
import com.unity3d.scar.adapter.common.ScarErrorHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

/** A GMA interstitial requested for Unity Ads (SCAR); events go to the handler. */
public class ScarInterstitialAdLoader implements ScarAd {
    private final Context context;
    private final ScarClient scarClient;
    private final ScarAdRequest request;
    private final ScarErrorHandler errorHandler;
    private final ScarInterstitialAdHandler handler;
    /**
     * Null until load runs; each load call replaces it with a new ad.
     */
    private InterstitialAd interstitialAd;

    public ScarInterstitialAdLoader(Context context, ScarClient scarClient, ScarAdRequest request,
                                    ScarErrorHandler errorHandler, ScarInterstitialAdHandler handler) {
        this.context = context;
        this.scarClient = scarClient;
        this.request = request;
        this.errorHandler = errorHandler;
        this.handler = handler;
    }

    public void load(AdLoadListener listener) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(request.getAdUnitId());
        ScarInterstitialListener scarListener = new ScarInterstitialListener(interstitialAd, handler);
        scarListener.setOnLoadedListener(listener::onAdLoaded);
        // The listener is attached before loadAd so it is in place when the load result arrives.
        interstitialAd.setAdListener(scarListener.getAdListener());
        interstitialAd.loadAd(scarClient.buildAdRequest(request));
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            errorHandler.handleError(ScarAdError.notLoadedError(request));
        }
    }
}
