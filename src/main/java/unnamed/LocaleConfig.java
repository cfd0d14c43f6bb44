package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanreno.ramoptimizer.MainApplication;

import java.util.Locale;

/**
 * The language the user picked for the app, kept in its own preferences. Until one is picked it
 * is the device language when the app offers it, else English.
 */
public final class LocaleConfig {

    private static final String PREFS = "locale_config";
    private static final String KEY_LANGUAGE = "language";
    private static final String DEFAULT_LANGUAGE = "en";

    private static volatile LocaleConfig instance;
    private final SharedPreferences preferences;

    private LocaleConfig(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Activities call this from attachBaseContext, before their own base exists, so a new
     * instance is built from the application when there is one.
     */
    public static LocaleConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (LocaleConfig.class) {
                if (instance == null) {
                    instance = new LocaleConfig(MainApplication.context != null ? MainApplication.context : context);
                }
            }
        }
        return instance;
    }

    public String getLanguage() {
        String language = preferences.getString(KEY_LANGUAGE, null);
        if (!TextUtils.isEmpty(language)) {
            return language;
        }
        String device = Locale.getDefault().getLanguage();
        return LocaleManager.getInstance().getLanguages().containsKey(device) ? device : DEFAULT_LANGUAGE;
    }

    public void setLanguage(String language) {
        preferences.edit().putString(KEY_LANGUAGE, language).apply();
    }

    public Locale getLocale() {
        return toLocale(getLanguage());
    }

    /** "pt-BR" or "pt_BR" give language and country; a plain code gives the language. */
    public static Locale toLocale(String code) {
        String[] parts = code.split("[-_]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
