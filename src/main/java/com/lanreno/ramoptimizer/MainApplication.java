package com.lanreno.ramoptimizer;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanreno.ramoptimizer.billing.flashdeal.FlashDealPreferences;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.prirara.cross.CleanerEnvironment;
import com.prirara.cross.CleanerListener;
import com.prirara.cross.config.InstallSourceChecker;
import com.prirara.cross.config.ModelConfigLoader;
import com.prirara.cross.coption.cos.PromoManager;
import com.prirara.cross.helper.UnityAdsHelper;

import unnamed.AdSdkInitializer;
import unnamed.AppUsageCollector;
import unnamed.ContextWrapperHelper;
import unnamed.LocaleConfig;

/**
 * The application: creates the preferences first (many classes read the cached instance), applies
 * the saved theme, registers itself as the cross-promotion environment's listener and starts what
 * runs at launch.
 */
public class MainApplication extends Application implements CleanerListener, Configuration.Provider {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Strings read through the application (notifications, toasts) use the chosen language.
        ContextWrapperHelper.updateResources(this, LocaleConfig.getInstance(this).getLocale());
        AppPreferences preferences = AppPreferences.getInstance(this);
        AppCompatDelegate.setDefaultNightMode(preferences.getAppearanceMode());
        CleanerEnvironment.init(this, this);
        FlashDealPreferences.init(this);
        AppUsageCollector.init();
        // Ad-slot config from the bundled default, the ad SDKs and the install source AdMob needs.
        ModelConfigLoader.getInstance().loadConfig(this, "");
        AdSdkInitializer.getInstance().init(this);
        UnityAdsHelper.initialize(this);
        InstallSourceChecker.getInstance().fetchInstallSource();
        // House promos come from remote config once it has been fetched.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> PromoManager.getInstance().loadConfig(remoteConfig));
    }

    /** WorkManager starts on first use with this configuration (the flash-deal reminder). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /** True once the user owns premium through a subscription or a one-time purchase. */
    public boolean isAdFree() {
        AppPreferences preferences = AppPreferences.getInstance(this);
        return preferences.isSaveActiveUserPremiumSub() || preferences.isSaveActiveUserPremiumOnetime();
    }
}
