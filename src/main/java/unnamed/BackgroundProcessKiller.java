/*
 * Asks the system to kill one package's background processes, then removes that package's entry
 * from the private cpu_usage_history preferences.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public class BackgroundProcessKiller {

    public interface ProcessKillCallback {
    }


    public static void killBackgroundProcess(Context context, String packageName) {
        // A null service or a SecurityException from a missing kill permission is caught below and
        // only printed.
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.killBackgroundProcesses(packageName);

            // Runs only if the kill call did not throw.
            context.getApplicationContext()
                    .getSharedPreferences("cpu_usage_history", Context.MODE_PRIVATE)
                    .edit()
                    .remove(packageName)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
