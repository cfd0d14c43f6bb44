package com.lanreno.ramoptimizer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Debug;
import android.os.Looper;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper for the boost screens: installed and running apps, battery, the main screen, waits. */
public final class BoostDevice {
    private BoostDevice() {
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs a user app with a launcher activity and a 2 KB APK file. */
    public static void install(String pkg, String label) {
        java.io.File apk = new java.io.File(context().getCacheDir(), pkg + ".apk");
        try {
            java.nio.file.Files.write(apk.toPath(), new byte[2048]);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        InstalledApps.install(pkg, label, apk.getPath(), true);
    }

    /**
     * Makes these packages the device's running apps: its running processes (which the force-stop
     * picker lists) and the apps its usage stats show in use just now, with usage access granted
     * (which the boost scan reads on API 26+).
     */
    public static void running(String... pkgs) {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        int pid = 1000;
        long now = System.currentTimeMillis();
        for (String pkg : pkgs) {
            list.add(new ActivityManager.RunningAppProcessInfo(pkg, pid++, new String[]{pkg}));
            Shadows.shadowOf(context().getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                    ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                            .setFirstTimeStamp(now).setLastTimeStamp(now).build());
        }
        Shadows.shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(list);
        Shadows.shadowOf(context().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * The device's ActivityManager answering getProcessMemoryInfo with one entry per pid, as a
     * device does (Robolectric's answers null); the boost tests run with it.
     */
    @Implements(ActivityManager.class)
    public static class ProcessMemory extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
            }
            return infos;
        }
    }

    /** Sends the sticky battery broadcast: level in percent, temperature in tenths of a degree. */
    public static void battery(int percent, int temperature) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature);
        context().sendStickyBroadcast(intent);
        Screens.idle();
    }

    /** The package whose background processes the app last asked to stop. */
    public static String lastStopped() {
        return Shadows.shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE))
                .getBackgroundPackage();
    }

    /** Fresh preferences past the first run, then the launcher and the main screen it opens. */
    public static Activity mainScreen() throws Exception {
        Screens.mountStorage();
        Screens.returningUser();
        return Screens.next(Screens.launch());
    }

    /** Runs the main looper (and lets background threads post) until the activity starts another. */
    public static Activity awaitNext(Activity from) throws Exception {
        for (int i = 0; i < 1000; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (Shadows.shadowOf(from).peekNextStartedActivity() != null) {
                return Screens.next(from);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing started from " + from);
    }
}
