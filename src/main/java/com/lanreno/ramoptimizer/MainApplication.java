package com.lanreno.ramoptimizer;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.prirara.cross.CleanerEnvironment;
import com.prirara.cross.CleanerListener;

/**
 * The application: creates the preferences first (many classes read the cached instance), applies
 * the saved theme and registers itself as the cross-promotion environment's listener.
 */
public class MainApplication extends Application implements CleanerListener {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AppPreferences preferences = AppPreferences.getInstance(this);
        AppCompatDelegate.setDefaultNightMode(preferences.getAppearanceMode());
        CleanerEnvironment.init(this, this);
    }

    /** True once the user owns premium through a subscription or a one-time purchase. */
    public boolean isAdFree() {
        AppPreferences preferences = AppPreferences.getInstance(this);
        return preferences.isSaveActiveUserPremiumSub() || preferences.isSaveActiveUserPremiumOnetime();
    }
}
