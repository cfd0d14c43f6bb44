/*
 * Static entry point for Unity Ads. initialize starts the SDK once and then preloads the
 * item_function placement, and showAd posts an AdShowTask to the main thread. Both check the
 * application's ad-free flag first and return early when it is set.
 */
package com.prirara.cross.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.lanreno.ramoptimizer.MainApplication;
import com.prirara.cross.CleanerEnvironment;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;

import unnamed.InterstitialAdManager;

public class UnityAdsHelper {
    /**
     * The no-argument Handler binds to the Looper of the thread that loads this class, so the
     * class must first be used on a thread with a Looper for shows to run there.
     */
    private static final Handler mainHandler = new Handler();
    public static void initialize(Context context) {
        MainApplication acApp = (MainApplication) CleanerEnvironment.getInstance().getListener();
        if (acApp.isAdFree()) {
            return;
        }

        if (!UnityAds.isInitialized()) {
            // The third argument turns test mode off.
            UnityAds.initialize(context, "YOUR_UNITY_GAME_ID", false, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    UnityAdsHelper.loadAd("item_function");
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {

                }
            });
        }
    }

    public static void loadAd(String adUnitId) {
        // Load outcomes are ignored, so callers learn nothing here about whether the placement is
        // ready.
        UnityAds.load(adUnitId, new UnityAdsLoadOptions(), new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {

            }
        });
    }

    /**
     * Returns true once the show is posted, not when it succeeds, and false only when the app is
     * ad-free.
     */
    public static boolean showAd(final Activity activity, final String placementId, final InterstitialAdManager.Callback listener) {
        MainApplication acApp = (MainApplication) CleanerEnvironment.getInstance().getListener();
        if (acApp.isAdFree()) {
            return false;
        }

        mainHandler.post(new AdShowTask(activity, placementId, listener));
        return true;
    }
}
