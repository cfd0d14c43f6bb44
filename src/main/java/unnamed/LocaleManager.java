/*
 * Builds once, at class load, an unmodifiable ordered map from each code in CODES to the name
 * LanguageNameProvider.nativeName gives it. getLanguages hands out that same map.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The languages the app offers, in list order: code to the language's own name.
 */
public final class LocaleManager {

    private static final String[] CODES = {"en", "fr", "de", "es", "pt", "it", "ru", "vi", "in", "ja", "ko",
            "zh", "hi", "tr", "ar", "th"};

    private static final LocaleManager INSTANCE = new LocaleManager();

    private final Map<String, String> languages;

    private LocaleManager() {
        // LinkedHashMap keeps the CODES order when the map is iterated.
        Map<String, String> map = new LinkedHashMap<>();
        for (String code : CODES) {
            map.put(code, LanguageNameProvider.nativeName(code));
        }
        languages = Collections.unmodifiableMap(map);
    }

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getLanguages() {
        return languages;
    }
}
