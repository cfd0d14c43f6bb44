/*
 * Loads one Google Mobile Ads rewarded ad for a SCAR request and shows it. load stores the ad and
 * reports load results to the SCAR handler. show wires the full-screen events and the reward to
 * that handler, and show errors go to the error handler. Callers call load, wait for onAdLoaded,
 * then call show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.ScarAdError;
import com.unity3d.scar.adapter.common.ScarErrorHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/** A GMA rewarded ad requested for Unity Ads (SCAR); events go to the handler. */
public class RewardedAdLoader implements ScarAd {
    private final Context context;
    private final ScarClient scarClient;
    private final ScarAdRequest request;
    private final ScarErrorHandler errorHandler;
    private final ScarRewardedAdHandler handler;
    /**
     * Null before a load succeeds, and null again after the ad is dismissed.
     */
    private RewardedAd rewardedAd;

    public RewardedAdLoader(Context context, ScarClient scarClient, ScarAdRequest request,
                            ScarErrorHandler errorHandler, ScarRewardedAdHandler handler) {
        this.context = context;
        this.scarClient = scarClient;
        this.request = request;
        this.errorHandler = errorHandler;
        this.handler = handler;
    }

    /**
     * The listener may be null and hears only of success; load failures reach just the handler.
     */
    public void load(AdLoadListener listener) {
        RewardedAd.load(context, request.getAdUnitId(), scarClient.buildAdRequest(request), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // Stored before anyone is told, so a show called from onAdLoaded finds the ad.
                rewardedAd = ad;
                handler.onAdLoaded();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                handler.onAdFailedToLoad(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // If show is called before load has finished or after a dismissal, it reports a not-loaded
        // error and does nothing else.
        if (rewardedAd == null) {
            errorHandler.handleError(ScarAdError.notLoadedError(request));
            return;
        }
        // Set before show so the opened event is not missed.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                handler.onAdOpened();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A show failure is reported with the same not-loaded error.
                errorHandler.handleError(ScarAdError.notLoadedError(request));
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared so one loaded ad is shown once; showing again needs a new load.
                rewardedAd = null;
                handler.onAdClosed();
            }
        });
        rewardedAd.show(activity, rewardItem -> handler.onUserEarnedReward());
    }
}
