package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Gives a screen's base context the app's chosen locale, so its resources resolve in that
 * language; used from attachBaseContext.
 */
public final class ContextWrapperHelper {

    private ContextWrapperHelper() {
    }

    public static Context wrap(Context base, String language) {
        return wrap(base, LocaleConfig.toLocale(language));
    }

    public static Context wrap(Context base, Locale locale) {
        if (base == null || locale == null) {
            return base;
        }
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.setLocale(locale);
        }
        return new ContextWrapper(base.createConfigurationContext(configuration));
    }

    /** Switches the given context's own resources to the locale, for contexts that cannot be wrapped. */
    @SuppressWarnings("deprecation")
    public static void updateResources(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
