package unnamed;

import java.util.Locale;

/**
 * Names a language code the app offers in that language itself ("fr" -> "Français"); codes the
 * app does not offer have no name.
 */
public final class LanguageNameProvider {

    private static final LanguageNameProvider INSTANCE = new LanguageNameProvider();

    private LanguageNameProvider() {
    }

    public static LanguageNameProvider getInstance() {
        return INSTANCE;
    }

    /** The offered language's own name, or null for a code the app does not offer. */
    public String getDisplayName(String code) {
        if (code == null) {
            return null;
        }
        return LocaleManager.getInstance().getLanguages().get(code);
    }

    static String nativeName(String code) {
        Locale locale = LocaleConfig.toLocale(code);
        String name = locale.getDisplayLanguage(locale);
        if (name.isEmpty()) {
            return code;
        }
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }
}
