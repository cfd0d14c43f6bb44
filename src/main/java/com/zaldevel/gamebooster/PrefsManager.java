/*
 * Process-wide preferences helper over two SharedPreferences files: PHONE_CLEANER for boolean
 * flags read and written by key, and app_pref for reading the boost timestamp.
 */
package com.zaldevel.gamebooster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    public static PrefsManager instance;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    /** The app's own preferences, where the RAM boost stamps time_boosted. */
    private SharedPreferences appPrefs;

    @SuppressLint("CommitPrefEdits")
    private PrefsManager(Context context) {
        this.prefs = context.getSharedPreferences("PHONE_CLEANER", 0);
        this.editor = this.prefs.edit();
        this.appPrefs = context.getSharedPreferences("app_pref", 0);
    }

    public static PrefsManager getInstance(Context context) {
        // Created on the first call; later calls ignore their context and return the same
        // instance.
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defVal) {
        return this.prefs.getBoolean(key, defVal);
    }

    public boolean isRecentlyBoosted() {
        // Recent means within 1,800,000 ms, 30 minutes, of time_boosted; with no stamp the default
        // 0 makes the gap far larger, so the result is false.
        return System.currentTimeMillis() - this.appPrefs.getLong("time_boosted", 0) <= 1800000;
    }

    public void putBoolean(String key, boolean value) {
        // Goes through the one editor made in the constructor, and apply writes to disk
        // asynchronously.
        this.editor.putBoolean(key, value).apply();
    }
}
