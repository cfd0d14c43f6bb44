package com.lanreno.ramoptimizer.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Styled text from the HTML markup in string resources (bold counts and the like).
 */
public class HtmlUtils {

    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
