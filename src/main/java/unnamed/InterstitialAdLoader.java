package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.prirara.cross.config.ModelConfig;
import com.prirara.cross.coption.cos.AppGrowthListener;
import com.prirara.cross.coption.cos.AppInterstitialManager;
import com.prirara.cross.helper.UnityAdsHelper;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;

/**
 * One interstitial slot of InterstitialAdManager. show() uses, in this order: the AdMob
 * interstitial when the slot serves AdMob and one has loaded, the house promo
 * (AppInterstitialManager) when a campaign is configured, and the Unity placement when the slot
 * enables Unity and an ad is ready. The callback runs when the shown ad closes.
 */
public class InterstitialAdLoader {
    static final String UNITY_PLACEMENT = "item_function";

    private InterstitialAd adMobAd;
    private boolean adMobLoaded;
    private AppInterstitialManager houseAd;
    private boolean unityReady;
    private boolean unityLoading;
    private InterstitialAdManager.Callback pendingCallback;

    /** Requests an AdMob interstitial unless one is loaded or loading. */
    public void loadAdMob(Activity activity, String adUnitId) {
        if (adMobAd != null) {
            return;
        }
        final InterstitialAd ad = new InterstitialAd(activity.getApplicationContext());
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adMobLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (adMobAd == ad) {
                    adMobAd = null;
                    adMobLoaded = false;
                }
            }

            @Override
            public void onAdClosed() {
                adMobAd = null;
                adMobLoaded = false;
                complete();
            }
        });
        adMobAd = ad;
        ad.loadAd(new AdRequest.Builder().build());
    }

    /** Prepares the fallbacks: the house campaign and the Unity placement. */
    public void prepare(Activity activity) {
        if (houseAd == null) {
            houseAd = new AppInterstitialManager(activity.getApplicationContext());
        }
        houseAd.loadCampaign();
        if (!UnityAds.isInitialized()) {
            UnityAdsHelper.initialize(activity.getApplicationContext());
        } else if (!unityReady && !unityLoading) {
            unityLoading = true;
            UnityAds.load(UNITY_PLACEMENT, new UnityAdsLoadOptions(), new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    unityLoading = false;
                    unityReady = true;
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    unityLoading = false;
                    unityReady = false;
                }
            });
        }
    }

    /** True when an ad is being shown; the callback then runs once it closes. */
    public boolean show(Activity activity, ModelConfig config, InterstitialAdManager.Callback callback) {
        if (config.isEnableAdMob() && adMobAd != null && adMobLoaded) {
            pendingCallback = callback;
            adMobAd.show();
            return true;
        }
        if (houseAd == null) {
            houseAd = new AppInterstitialManager(activity.getApplicationContext());
        }
        pendingCallback = callback;
        houseAd.setListener(new HouseAdListener());
        if (houseAd.show()) {
            return true;
        }
        pendingCallback = null;
        if (config.isEnableUnity() && unityReady) {
            unityReady = false;
            return UnityAdsHelper.showAd(activity, UNITY_PLACEMENT, callback);
        }
        return false;
    }

    private void complete() {
        InterstitialAdManager.Callback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onComplete();
        }
    }

    private class HouseAdListener implements AppGrowthListener {
        @Override
        public void onAdLoading() {
        }

        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onInterstitialDismissed() {
            complete();
        }

        @Override
        public void onError(String message) {
        }
    }
}
