/*
 * Process-wide holder for cross-promotion entries: init creates the single instance with a
 * context, loadConfig fills the list from a remote-config JSON string, and pickBanner chooses
 * among entries of type "banner". Other classes reach the shared context through getInstance,
 * which throws until init has run. The campaign name is static and replaced on every init call,
 * even when the instance already exists.
 */
package com.prirara.cross.coption.cos;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PromoManager {
    private final Context context;
    private final List<AppPromo> promos = new ArrayList<>();
    /**
     * Read by the static initializer of PromoUtils, so the value at the moment that class loads is
     * the one used.
     */
    public static String campaign = "app_growth";
    private static PromoManager instance;

    public PromoManager(Context context) {
        this.context = context;
    }

    public static synchronized PromoManager getInstance() {
        if (instance != null) {
            return instance;
        } else {
            // Signals that init must be called before any lookup.
            throw new NullPointerException("Please init application before call method");
        }
    }

    public static synchronized void init(Context context, String campaignName) {
        campaign = campaignName;
        // Later calls keep the first instance and its context.
        if (instance != null) {
        } else {
            instance = new PromoManager(context);
        }
    }

    public static AppPromo pickBanner() {
        AppPromo pickPromo = null;
        try {
            List<AppPromo> appPromos = PromoManager.getInstance().promos;
            if (appPromos != null && !appPromos.isEmpty()) {
                ArrayList<AppPromo> bannerList = new ArrayList<>();
                for (AppPromo appPromo : appPromos) {
                    List<String> appPromoType = appPromo.getType();
                    if (appPromoType != null && appPromoType.contains("banner")) {
                        bannerList.add(appPromo);
                    }
                }
                if (bannerList.isEmpty()) {
                    return null;
                } else {
                    // Ordered by InstalledLastComparator; the first entry's priority then sets the
                    // cutoff.
                    Collections.sort(bannerList, InstalledLastComparator.INSTANCE);
                    int maxPriority = bannerList.get(0).getPriority();
                    ArrayList<AppPromo> priorityBannerList = new ArrayList<>();
                    for (AppPromo appPromo : bannerList) {
                        // Keeps entries whose priority is at most the first entry's: if the first
                        // has 2, entries with 1 and 2 stay and 3 is dropped.
                        if (appPromo.getPriority() <= maxPriority) {
                            priorityBannerList.add(appPromo);
                        }
                    }
                    if (priorityBannerList.size() == 1) {
                        pickPromo = priorityBannerList.get(0);
                    } else {
                        try {
                            // Uniform random pick among the kept entries.
                            pickPromo = priorityBannerList.get(new Random().nextInt(priorityBannerList.size()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            pickPromo = priorityBannerList.get(0);
                        }
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any failure, including a call before init, leaves the result null.
            e.printStackTrace();
        }
        return pickPromo;
    }

    public void loadConfig(FirebaseRemoteConfig mFirebaseRemoteConfig) {
        String promoConfig = mFirebaseRemoteConfig.getString("lanreno_growth_config");
        // A missing or empty config key clears the list.
        if (TextUtils.isEmpty(promoConfig)) {
            promos.clear();
            return;
        }

        List<AppPromo> appPromos;
        if (TextUtils.isEmpty(promoConfig)) {
            appPromos = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            Type empTypeList = new PromoListType(this).getType();
            // Gson throws on malformed JSON before the list is cleared, so the old entries remain
            // and the exception reaches the caller.
            appPromos = gson.fromJson(promoConfig, empTypeList);
        }

        promos.clear();
        if (appPromos == null || appPromos.isEmpty()) {
            return;
        }

        for (AppPromo promo : appPromos) {
            // Skips entries that promote this app's own package.
            if (!TextUtils.equals(promo.getAppId(), context.getPackageName())) {
                promos.add(promo);
            }
        }
    }

    public List<AppPromo> getPromos() {
        // Returns the live list rather than a copy, so changes made through it are seen by
        // pickBanner.
        return promos;
    }

    public Context getContext() {
        return context;
    }
}
