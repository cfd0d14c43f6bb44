package com.lanreno.ramoptimizer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Night-mode reading and the restart that makes a theme or language change show.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** True when the context's resources are in night mode. */
    public static boolean isDarkMode(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Finishes the activity and starts the given screen again, without animation. */
    public static void restartActivity(Activity activity, Class<?> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
