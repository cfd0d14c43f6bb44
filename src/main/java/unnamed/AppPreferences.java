package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store of the values that arrive from remote config and of the security screens' settings, kept
 * apart from the app's main preferences file.
 */
public class AppPreferences {
    private static AppPreferences instance;
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("remote_pref", Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
