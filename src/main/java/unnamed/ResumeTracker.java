package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanreno.ramoptimizer.common.AppPreferences;

/**
 * Marks a new session after 30 minutes away: the per-session flags (rate and sale shown in this
 * session) are cleared then.
 */
public class ResumeTracker {
    private static final String PREFS = "resume_tracker";
    private static final long SESSION_GAP = 30L * 60L * 1000L;

    public static void trackResume(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long last = prefs.getLong("last_resume", 0L);
        if (last == 0L || now - last > SESSION_GAP) {
            AppPreferences appPreferences = AppPreferences.getInstance(context);
            appPreferences.setRateShowedInSession(false);
            appPreferences.setSaleShowedInSession(false);
        }
        prefs.edit().putLong("last_resume", now).apply();
    }
}
