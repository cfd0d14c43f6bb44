/*
 * A process-wide settings holder, created once from the first context passed in. It writes the
 * access-policy flag through PrefsManager and the home activity's class name to the game_pref
 * preferences. It also creates a single shared BoostOverlay on first use.
 */
package com.zaldevel.gamebooster;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.BaseOverlay;

public class BoostConfig {
    private PrefsManager settings;
    private SharedPreferences prefs;
    private BaseOverlay overlay;
    private static BoostConfig instance;

    private BoostConfig(Context context) {
        settings = PrefsManager.getInstance(context);
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("game_pref", 0);
    }

    public static BoostConfig getInstance(Context context) {
        if (instance == null) {
            instance = new BoostConfig(context);
        }
        return instance;
    }

    public BoostConfig setAccessPolicy(boolean value) {
        settings.putBoolean("access_policy", value);
        return this;
    }

    BaseOverlay getOverlay(Context context) {
        if (this.overlay == null) {
            this.overlay = new BoostOverlay(context);
        }
        return this.overlay;
    }

    String getHomeClass() {
        // Returns an empty string until setHomeClass has stored a name.
        return prefs.getString("home_class", "");
    }

    public BoostConfig setHomeClass(Class cls) {
        prefs.edit().putString("home_class", cls.getCanonicalName()).apply();
        return this;
    }
}
