/*
 * Subclasses supply the SharedPreferences; every write uses its own editor and apply, so each
 * change takes effect in memory at once and is written to disk in the background.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Typed reads and writes over one SharedPreferences file. Sets are returned as fresh copies, so
 * callers may change them freely and save them back.
 */
public abstract class PreferenceStore {
    protected final SharedPreferences store;

    protected PreferenceStore(SharedPreferences store) {
        this.store = store;
    }

    public void putInt(String key, int value) {
        store.edit().putInt(key, value).apply();
    }

    /**
     * A null value is stored as false; getBoolean likewise treats a null default as false.
     */
    public void putBoolean(String key, Boolean value) {
        store.edit().putBoolean(key, value != null && value).apply();
    }

    public boolean getBoolean(String key, Boolean defaultValue) {
        return store.getBoolean(key, defaultValue != null && defaultValue);
    }

    public void putString(String key, String value) {
        store.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public void putStringSet(String key, Set<String> values) {
        // null saves an empty set; copying keeps later changes to the caller's set out of the
        // stored value.
        store.edit().putStringSet(key, values == null ? new HashSet<>() : new HashSet<>(values)).apply();
    }

    public HashSet<String> getStringSet(String key) {
        // A missing key returns a new empty set, never null.
        Set<String> values = store.getStringSet(key, null);
        return values == null ? new HashSet<>() : new HashSet<>(values);
    }
}
