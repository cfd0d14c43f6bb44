package unnamed;

import android.content.Context;
import android.text.format.Formatter;

import java.util.Locale;

/**
 * Formats byte sizes for display and splits countdowns into hours, minutes and seconds.
 */
public final class SizeFormatter {
    private SizeFormatter() {
    }

    /** A size such as "1.5 GB", in the units and digits of the context's locale. */
    public static String formatSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }

    /** Two-digit hours, minutes and seconds of a duration in milliseconds. */
    public static String[] formatCountdownParts(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return new String[]{
                String.format(Locale.US, "%02d", seconds / 3600),
                String.format(Locale.US, "%02d", seconds / 60 % 60),
                String.format(Locale.US, "%02d", seconds % 60)};
    }
}
