package com.lanreno.ramoptimizer.utils;

import android.app.PendingIntent;

/**
 * Flags for the app's PendingIntents: the latest extras replace the stored ones, and the intent
 * stays immutable as Android 12 and later require.
 */
public class PendingIntentUtils {

    public static int flags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }
}
