/*
 * Holds one interstitial loader per slot ("inter_home", "inter_result", "inter_deep_clean") in a
 * static map shared by every call. The show* methods load and prepare a slot's loader. The
 * tryShow* methods decide whether to display it, returning true only when an ad was shown. Both
 * kinds do nothing unless the device is online and the application is not ad-free. The tryShow*
 * methods then resolve a config from the caller's arguments, consult AdCapHelper, match the
 * position and active flag, and finally show the ad and record it.
 */
package unnamed;

import android.app.Activity;

import com.lanreno.ramoptimizer.MainApplication;
import com.prirara.cross.CleanerEnvironment;
import com.prirara.cross.config.AdCapHelper;
import com.prirara.cross.config.ModelConfig;
import com.prirara.cross.config.ModelConfigLoader;
import com.prirara.cross.helper.ViewHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class InterstitialAdManager {

    public interface Callback {
        void onComplete();
    }

    public static final InterstitialAdManager instance = null;

    /**
     * Slot names are the only keys, so get with any other name returns null; each key is also the
     * config name passed to ModelConfigLoader and AdCapHelper.
     */
    private static final Map<String, InterstitialAdLoader> interstitialAds = new LinkedHashMap<>();

    static {
        // Loaders are created once when the class loads and reused by every later call for their
        // slot.
        interstitialAds.put("inter_home", new InterstitialAdLoader());
        interstitialAds.put("inter_result", new InterstitialAdLoader());
        interstitialAds.put("inter_deep_clean", new InterstitialAdLoader());
    }

    public static void showHomeInterstitial(Activity activity) {
        // The cast assumes the environment's listener is a MainApplication; any other listener
        // type throws ClassCastException here.
        if (ViewHelper.isNetworkConnected() && !((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {
            // AdMob loading depends on the slot's config flag, but prepare below runs whether or
            // not AdMob was loaded.
            if (ModelConfigLoader.getInstance().getConfig("inter_home").isEnableAdMob()) {
                interstitialAds.get("inter_home").loadAdMob(activity, "YOUR_HOME_INTERSTITIAL_AD_UNIT_ID");
            }
            interstitialAds.get("inter_home").prepare(activity);
        }
    }

    public static void showDeepCleanInterstitial(Activity activity) {
        if (ViewHelper.isNetworkConnected() && !((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {
            if (ModelConfigLoader.getInstance().getConfig("inter_deep_clean").isEnableAdMob()) {
                interstitialAds.get("inter_deep_clean").loadAdMob(activity, "YOUR_DEEP_CLEAN_INTERSTITIAL_AD_UNIT_ID");
            }
            interstitialAds.get("inter_deep_clean").prepare(activity);
        }
    }

    /**
     * Repeats showHomeInterstitial step for step on the same home loader.
     */
    public static void showHomeInterstitialAgain(Activity activity) {
        if (ViewHelper.isNetworkConnected() && !((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {
            if (ModelConfigLoader.getInstance().getConfig("inter_home").isEnableAdMob()) {
                interstitialAds.get("inter_home").loadAdMob(activity, "YOUR_HOME_INTERSTITIAL_AD_UNIT_ID");
            }
            interstitialAds.get("inter_home").prepare(activity);
        }
    }

    public static void showResultInterstitial(Activity activity) {
        if (ViewHelper.isNetworkConnected() && !((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {
            if (ModelConfigLoader.getInstance().getConfig("inter_result").isEnableAdMob()) {
                interstitialAds.get("inter_result").loadAdMob(activity, "YOUR_RESULT_INTERSTITIAL_AD_UNIT_ID");
            }
            interstitialAds.get("inter_result").prepare(activity);
        }
    }

    public static boolean tryShowDeepCleanInterstitial(Activity activity, String when, String position, String jsonParams, Callback callback) {
        if (ViewHelper.isNetworkConnected() && !((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {
            // The config is built from the caller's when and jsonParams, and its getWhen is
            // compared with position below. A mismatch, or an inactive config, returns false
            // without touching the loader.
            ModelConfig config = ModelConfigLoader.getInstance().getOrCreateConfig(when, jsonParams, true);

            // The cap helper must answer true for this slot; any false answer ends the call with
            // no ad shown.
            if (!AdCapHelper.isCapReached(config, "inter_deep_clean")) {
                return false;
            }

            if (!position.equals(config.getWhen()) || !config.isActive()) {
                return false;
            }

            InterstitialAdLoader interstitial = interstitialAds.get("inter_deep_clean");
            // The null check covers a slot missing from the map. The cap is recorded only when
            // show reports success; otherwise control falls through to return false.
            if (interstitial != null && interstitial.show(activity, config, callback)) {
                AdCapHelper.recordShown("inter_deep_clean");
                return true;
            }
        }
        return false;
    }

    /**
     * The form called by screens that have no slot of their own; they share the home slot.
     */
    public static boolean showInterstitial(Activity activity, String when, String position, String jsonParams, Callback callback) {
        return tryShowHomeInterstitial(activity, when, position, jsonParams, callback);
    }

    /**
     * Same gate order as tryShowDeepCleanInterstitial, applied to the home slot and its cap key.
     */
    public static boolean tryShowHomeInterstitial(Activity activity, String when, String position, String jsonParams, Callback callback) {
        if (ViewHelper.isNetworkConnected() && !((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {
            ModelConfig config = ModelConfigLoader.getInstance().getOrCreateConfig(when, jsonParams, true);

            if (!AdCapHelper.isCapReached(config, "inter_home")) {
                return false;
            }

            if (!position.equals(config.getWhen()) || !config.isActive()) {
                return false;
            }

            InterstitialAdLoader interstitial = interstitialAds.get("inter_home");
            if (interstitial != null && interstitial.show(activity, config, callback)) {
                AdCapHelper.recordShown("inter_home");
                return true;
            }
        }
        return false;
    }

    /**
     * Same gate order as tryShowDeepCleanInterstitial, applied to the result slot and its cap key.
     */
    public static boolean tryShowResultInterstitial(Activity activity, String when, String position, String jsonParams, Callback callback) {
        if (ViewHelper.isNetworkConnected() && !((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {
            ModelConfig config = ModelConfigLoader.getInstance().getOrCreateConfig(when, jsonParams, true);

            if (!AdCapHelper.isCapReached(config, "inter_result")) {
                return false;
            }

            if (!position.equals(config.getWhen()) || !config.isActive()) {
                return false;
            }

            InterstitialAdLoader interstitial = interstitialAds.get("inter_result");
            if (interstitial != null && interstitial.show(activity, config, callback)) {
                AdCapHelper.recordShown("inter_result");
                return true;
            }
        }
        return false;
    }
}
