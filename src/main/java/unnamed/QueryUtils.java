/*
 * Writes one boolean to the given preferences, saved asynchronously through apply.
 */
package unnamed;

import android.content.SharedPreferences;

/** Small shared helpers. */
public class QueryUtils {

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
