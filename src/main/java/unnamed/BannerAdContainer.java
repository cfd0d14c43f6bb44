/*
 * Decides, each time it is attached to a window, what this banner slot shows. It hides itself when
 * there is no network, when the app is ad-free, when the slot's config is inactive, or when any
 * exception is thrown. Otherwise it first adds a promo view if one binds. Then it loads either an
 * AdMob adaptive banner, when AdMob is enabled and a unit id is given, or a Unity banner, at most
 * once per instance. Subclasses supply the slot id, the Unity placement and the AdMob unit id.
 * Detaching clears queued main-thread work and destroys the AdMob view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanreno.ramoptimizer.MainApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prirara.cross.CleanerEnvironment;
import com.prirara.cross.config.ModelConfig;
import com.prirara.cross.config.ModelConfigLoader;
import com.prirara.cross.coption.cos.BannerAppGrowthView;
import com.prirara.cross.helper.ViewHelper;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public abstract class BannerAdContainer extends RelativeLayout {
    /**
     * Bound to the main looper; onDetachedFromWindow clears everything queued on it with a null
     * token.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    BannerAppGrowthView customView;
    /**
     * Becomes true as soon as a Unity load starts, so later attaches of the same instance never
     * start a second load.
     */
    private boolean unityLoaded = false;
    /**
     * Kept only so onDetachedFromWindow can destroy the AdMob view it loaded.
     */
    private AdView adMobView;

    protected abstract String getAdSlotId();
    protected abstract String getUnityPlacementId();
    protected abstract String getAdMobUnitId();

    public BannerAdContainer(Context context) {
        super(context);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            final boolean isNetworkConnected = ViewHelper.isNetworkConnected();

            // The cast requires the environment listener to be MainApplication; a
            // ClassCastException here falls to the catch below, which hides the slot.
            if (isNetworkConnected && !((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {

                // A null config throws at isActive(), and the catch hides the slot.
                final ModelConfig config = ModelConfigLoader.getInstance().getConfig(getAdSlotId());

                if (!config.isActive()) {
                    setVisibility(View.GONE);
                } else {
                    customView = new BannerAppGrowthView(getContext());
                    customView.loadPromo();
                    // Whether a promo bound is passed to the AdMob listener and is also used at
                    // the final visibility check.
                    final boolean loaded = customView.bindPromo();

                    if (loaded) {
                        getAdSlotId();
                        // Clearing first keeps a re-attach from stacking a second promo view on
                        // the first.
                        removeAllViews();
                        addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    // AdMob takes priority: Unity is considered only when AdMob is disabled or the
                    // unit id is null or empty.
                    if (config.isEnableAdMob() && !TextUtils.isEmpty(getAdMobUnitId())) {

                        final AdView adView = new AdView(getContext());
                        adMobView = adView;
                        adView.setAdListener(new AdMobBannerListener(this, loaded, adView));
                        adView.setAdUnitId(getAdMobUnitId());

                        // Requires the context to be an Activity; any other context throws
                        // ClassCastException and the slot is hidden.
                        final Activity activity = (Activity) getContext();

                        Display display = activity.getWindowManager().getDefaultDisplay();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getMetrics(outMetrics);

                        float density = outMetrics.density;
                        float adWidthPixels = outMetrics.widthPixels;
                        // The adaptive size wants the width in dp, for example 1080 px at density
                        // 2.625 gives 411 dp.
                        int adWidth = (int) (adWidthPixels / density);

                        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
                        final AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);

                    } else {
                        if (config.isEnableUnity()) {
                            // A local flag, not the View method; false means a Unity load was just
                            // started and visibility is left to its listener.
                            boolean setVisibility = true;

                            // On the first attach this starts the load and returns before the
                            // check below. On later attaches unityLoaded is already true, so the
                            // check never hides the slot.
                            if (!unityLoaded) {
                                setVisibility = false;
                                unityLoaded = true;
                                BannerView bottomBanner = new BannerView((Activity) getContext(), getUnityPlacementId(), UnityBannerSize.getDynamicSize(getContext()));
                                bottomBanner.setListener(new UnityBannerListener(this, bottomBanner));
                                bottomBanner.load();
                            }

                            if (!setVisibility) return;

                        }

                        // Reached when Unity is disabled or was already started; the slot is
                        // hidden only if no promo bound and no Unity load ever began.
                        if (!loaded && !unityLoaded) {
                            setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        mainHandler.removeCallbacksAndMessages(null);

        if (adMobView != null) {
            // Nulling after destroy keeps a second detach from destroying the same view twice; the
            // next attach creates a fresh AdView.
            adMobView.destroy();
            adMobView = null;
        }
    }

    @Override
    public void onVisibilityAggregated(final boolean isVisible) {
        super.onVisibilityAggregated(isVisible);

        // Only ever hides; becoming visible again does not bring the slot back when the app is not
        // ad-free.
        if (isVisible) {
            if (((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {
                setVisibility(GONE);
            }
        }
    }
}
