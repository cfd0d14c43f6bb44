// Stand-in for Unity Ads (ad service, not served): only the members the app calls; initialisation completes,
// a load ends in the no-fill callback and a show in the not-ready failure.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    private static boolean initialized;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Context and testMode are ignored, and any non-empty game id succeeds on the next main-looper
     * turn without the network setup Unity Ads performs.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        handler.post(() -> {
            if (gameId == null || gameId.isEmpty()) {
                if (listener != null) {
                    listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Game id is empty");
                }
                return;
            }
            initialized = true;
            if (listener != null) {
                listener.onInitializationComplete();
            }
        });
    }

    /**
     * The options are ignored; the error is INITIALIZE_FAILED only while no initialize has
     * succeeded.
     */
    public static void load(String placementId, UnityAdsLoadOptions options, IUnityAdsLoadListener listener) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!initialized) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized");
            } else {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill for placement " + placementId);
            }
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        load(placementId, new UnityAdsLoadOptions(), listener);
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        handler.post(() -> {
            if (listener != null) {
                listener.onUnityAdsShowFailure(placementId,
                        initialized ? UnityAdsShowError.NOT_READY : UnityAdsShowError.NOT_INITIALIZED,
                        "Placement " + placementId + " is not ready");
            }
        });
    }
}
