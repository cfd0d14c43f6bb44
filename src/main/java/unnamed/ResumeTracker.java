package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanreno.ramoptimizer.common.AppPreferences;

/**
 * Counts the app's resumes and marks a new session after 30 minutes away: the per-session flags
 * (rate and sale shown in this session) are cleared then.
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
            prefs.edit().putInt("session_count", prefs.getInt("session_count", 0) + 1).apply();
        }
        prefs.edit().putLong("last_resume", now).putInt("resume_count", prefs.getInt("resume_count", 0) + 1).apply();
    }

    public static int getResumeCount(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("resume_count", 0);
    }
}
