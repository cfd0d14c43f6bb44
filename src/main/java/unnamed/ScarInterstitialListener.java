/*
 * Adapts an AdListener's callbacks onto a ScarInterstitialAdHandler. The AdListener is exposed so
 * the caller can attach it to an interstitial ad, and the optional load listener is told about
 * loads.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class ScarInterstitialListener {

    private ScarInterstitialAdHandler handler;
    private ScarLoadListener loadedListener;

    public ScarInterstitialListener(InterstitialAd interstitialAd, ScarInterstitialAdHandler handler) {
        this.handler = handler;
    }

    public void setOnLoadedListener(ScarLoadListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    /**
     * Created once per instance; each event is forwarded to the handler with no filtering.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            handler.onAdClicked();
        }


        @Override
        public void onAdClosed() {
            handler.onAdClosed();
        }


        @Override
        public void onAdLoaded() {
            handler.onAdLoaded();
            // Read when the event fires, so a listener set before the ad finishes loading is still
            // notified; without one, only the handler hears of the load.
            if (loadedListener != null) {
                loadedListener.onAdLoaded();
            }
        }


        @Override
        public void onAdOpened() {
            handler.onAdOpened();
        }
    };

    public AdListener getAdListener() {
        return this.adListener;
    }
}
