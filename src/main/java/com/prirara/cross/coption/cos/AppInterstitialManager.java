/*
 * Picks one interstitial promotion and launches AppGrowthActivity to show it. loadCampaign keeps
 * promos whose type includes "inter" and whose app is not installed. It sorts them by ascending
 * priority, chooses randomly among those tied at the lowest priority, and downloads that promo's
 * interstitial banners into a cache. show reloads when nothing is chosen or the chosen app has
 * since been installed. It then hands the promo to the shared callbacks instance before starting
 * the activity. Errors reach the listener registered through setListener.
 */
package com.prirara.cross.coption.cos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AppInterstitialManager {

    private final Context context;
    /**
     * Kept between show calls, so one choice is reused until its app is installed or a reload
     * replaces it.
     */
    private AppPromo currentPromo;

    public AppInterstitialManager(Context context) {
        this.context = context;
    }

    /**
     * Returns an empty list, never null, when there are no promos or the lookup throws. A throw
     * partway through keeps the promos added so far.
     */
    private List<AppPromo> fetchEligiblePromos() {
        List<AppPromo> eligible = new ArrayList<>();
        try {
            List<AppPromo> promos = PromoManager.getInstance().getPromos();

            if (promos == null || promos.isEmpty()) {
                return eligible;
            }

            for (AppPromo p : promos) {
                List<String> type = p.getType();
                // Promos with a null type list are skipped.
                if (!PromoUtils.isPackageInstalled(p.getAppId(), context)
                        && type != null
                        && type.contains("inter")
                ) {
                    eligible.add(p);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eligible;
    }

    public void loadCampaign() {
        try {
            List<AppPromo> eligible = fetchEligiblePromos();

            if (eligible.isEmpty()) {
                currentPromo = null;
                AppGrowthCallbacks.INSTANCE.onError("Campaign not found!");
                return;
            }
            //sort priority asc
            Collections.sort(eligible, PriorityComparator.INSTANCE);

            // After the ascending sort, the first element holds the lowest priority, so <= matches
            // exactly the ties. For example, priorities 3, 1, 1, 5 sort to 1, 1, 3, 5 and give two
            // candidates.
            final int minPri = eligible.get(0).getPriority();

            List<AppPromo> candidates = new ArrayList<>();

            for (AppPromo p : eligible) {
                if (p.getPriority() <= minPri) {
                    candidates.add(p);
                }
            }

            if (candidates.size() == 1) {//nếu chỉ có 1 random (list) theo priority lấy minh
                currentPromo = candidates.get(0);
            } else {
                try {
                    // nextInt(n) returns 0 to n-1. candidates is never empty here, because the
                    // first sorted element always matches.
                    int index = new Random().nextInt(candidates.size());
                    currentPromo = candidates.get(index);
                } catch (Exception e) {
                    e.printStackTrace();

                    currentPromo = candidates.get(0);
                }
            }

            if (currentPromo == null) {
                Log.e("AGInterstitial", "Campaign not found");
                return;
            }

            Log.e("AGInterstitial", "Download image: "+currentPromo.getAppName()+" "+currentPromo.getPriority());
            if (currentPromo.getBannerInterstital().isEmpty()) {
                return;
            }

            for (int i = 0; i < currentPromo.getBannerInterstital().size(); i++) {
                // Cache keys are appId + "_inter_" + index; for example, two banners for "pkg" are
                // stored as "pkg_inter_0" and "pkg_inter_1".
                ImageDownloader.downloadToCache(currentPromo.getBannerInterstital().get(i), currentPromo.getAppId() + "_inter_" + i);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure clears the choice, so the next show call loads again.
            currentPromo = null;
            AppGrowthCallbacks.INSTANCE.onError("Campaign not found!");
        }
    }

    public void setListener(final AppGrowthListener listener) {
        AppGrowthCallbacks.INSTANCE.setListener(listener);
    }

    /**
     * Returns true once the activity has been started. Returns false when no promo can be shown,
     * after an error has been reported.
     */
    public boolean show() {
        if (currentPromo == null || isPromoInstalled(currentPromo)) {
            loadCampaign();

            // loadCampaign has already reported the error when nothing was chosen.
            if (currentPromo == null) {
                return false;
            }

            // The install state is read again after loading, and a failed lookup counts as
            // installed here too.
            if (isPromoInstalled(currentPromo)) {
                AppGrowthCallbacks.INSTANCE.onError("Campaign not found!");
                return false;
            }
        }

        // Must come before startActivity, because the activity reads the campaign in onCreate and
        // finishes if it is null.
        AppGrowthCallbacks.INSTANCE.setCampaign(currentPromo);

        // NEW_TASK is needed because the stored context need not be an Activity.
        Intent intent = new Intent(context, AppGrowthActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

        return true;
    }

    // A failed lookup counts as installed, so the campaign is not shown.
    private boolean isPromoInstalled(AppPromo promo) {
        try {
            return PromoUtils.isPackageInstalled(promo.getAppId(), context);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
