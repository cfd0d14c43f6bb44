/*
 * Loads and shows rewarded ads one at a time, reporting every outcome through a single
 * RewardedAdCallback. loadAd fetches the screen's ModelConfig and, when AdMob is enabled, requests
 * an AdMob ad and keeps it on success. showAd plays that kept ad, or falls back to a Unity Ads
 * placement when none is loaded or AdMob is off. Whether the result is a reward or a dismissal
 * comes from rewardEarned or from the Unity completion state. The load is reported only to a
 * listener that was set before it completes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanreno.ramoptimizer.MainApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.prirara.cross.CleanerEnvironment;
import com.prirara.cross.config.ModelConfig;
import com.prirara.cross.config.ModelConfigLoader;
import com.prirara.cross.helper.ViewHelper;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public abstract class RewardedAdManager {
    /**
     * A non-null value means a loaded AdMob ad that has not been shown yet.
     */
    private RewardedAd rewardedAd;
    private RewardedAdCallback listener;
    /**
     * Set by the reward callback while the ad plays, then read and reset when the ad is dismissed.
     */
    private boolean rewardEarned;
    private ModelConfig modelConfig;
    /**
     * Blocks overlapping requests; it is cleared in both the success and the failure callback.
     */
    private boolean loading = false;

    public boolean isAdReady() {
        return rewardedAd != null;
    }


    public void loadAd(Context context, String screenID) {
        // Offline, or with a request already in flight, the call does nothing.
        if (!ViewHelper.isNetworkConnected() || loading) {
            return;
        }

        // An ad that is already loaded is reported to the listener again without a new request.
        if (rewardedAd != null) {
            if (listener != null) {
                listener.onAdLoaded();
            }
            return;
        }

        rewardEarned = false;

        // showAd reads this config once an ad has loaded.
        modelConfig = ModelConfigLoader.getInstance().getConfig(screenID);

        // With AdMob disabled for this screen no request is made, so showAd will use the Unity
        // placement.
        if (!modelConfig.isEnableAdMob()) {
            return;
        }

        RewardedAd.load(context, "YOUR_ADMOB_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
                loading = false;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                // Kept before the listener hears of it, so a showAd from onAdLoaded finds the ad.
                RewardedAdManager.this.rewardedAd = ad;
                if (listener != null) {
                    listener.onAdLoaded();
                }

                loading = false;
            }
        });

        loading = true;
    }

    public void setListener(RewardedAdCallback listener) {
        this.listener = listener;
    }


    public boolean showAd(Context context) {
        // Returns false without showing anything when offline or when the application reports that
        // it is ad-free.
        if (!ViewHelper.isNetworkConnected() || ((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {
            return false;
        }

        // show the ad; a loaded ad means loadAd has set modelConfig
        if (rewardedAd != null && modelConfig.isEnableAdMob()) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (listener != null) {
                        listener.onAdError();
                    }
                }


                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing the ad once it shows makes isAdReady false, so the next loadAd
                    // requests a fresh ad.
                    rewardedAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // The reward callback fires before dismissal; the flag chooses onRewarded or
                    // onAdDismissed, and is reset so a later dismissal does not repeat the reward.
                    if (rewardEarned) {
                        if (listener != null) {
                            listener.onRewarded();
                        }

                        rewardEarned = false;
                    } else {
                        if (listener != null) {
                            listener.onAdDismissed();
                        }
                    }
                }
            });
            // The context must be an Activity, or the cast throws ClassCastException.
            rewardedAd.show((Activity) context, rewardItem -> rewardEarned = true);
        } else if (!TextUtils.isEmpty("Android_Rewarded")) {
            // Unity path: onAdLoaded is never reported here, and the outcome arrives through the
            // show listener.
            UnityAds.show((Activity) context, "Android_Rewarded", new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                    if (listener != null) {
                        listener.onAdError();
                    }
                }

                @Override
                public void onUnityAdsShowStart(String s) {
                }

                @Override
                public void onUnityAdsShowClick(String s) {

                }

                @Override
                public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                    // Only a COMPLETED view earns the reward; a skipped view is reported as a
                    // dismissal.
                    if (unityAdsShowCompletionState == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                        if (listener != null) {
                            listener.onRewarded();
                        }
                    } else {
                        if (listener != null) {
                            listener.onAdDismissed();
                        }
                    }
                }
            });
        } else {
            return false;
        }

        // True means a show was started; the actual outcome arrives later through the listener.
        return true;
    }

    /**
     * Receives load, error, reward and dismissal events from both ad networks.
     */
    public interface RewardedAdCallback {

        void onAdLoaded();

        void onAdError();

        void onRewarded();

        void onAdDismissed();
    }
}
