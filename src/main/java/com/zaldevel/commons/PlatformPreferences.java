/*
 * Process-wide holder for an ignore-list store and the "app_platform_pef" shared preferences.
 * createInstance must run first; getInstance returns null until it does.
 */
package com.zaldevel.commons;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.IgnoreListStore;

public class PlatformPreferences {

    private static PlatformPreferences instance;
    private IgnoreListStore ignoreList;
    private SharedPreferences preferences;

    private PlatformPreferences(Context context) {
        ignoreList = new IgnoreListStore(context, "ignore_list");
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("app_platform_pef", 0);
    }

    public static PlatformPreferences getInstance() {
        return instance;
    }

    public static PlatformPreferences createInstance(Context context) {
        // Only the first call builds the instance; later calls ignore their context.
        if (instance == null) {
            instance = new PlatformPreferences(context);
        }
        return instance;
    }

    public String getFontText() {
        // Returns an empty string when the key was never saved.
        return preferences.getString("font_text_view", "");
    }

    public IgnoreListStore getIgnoreList() {
        return ignoreList;
    }

}
