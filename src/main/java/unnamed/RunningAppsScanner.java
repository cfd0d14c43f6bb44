/*
 * Builds the list of AppInfo entries for apps treated as running. Below Android O it reads
 * /proc/<pid>/cmdline and adds running services. On O and later, when
 * StorageAccessHelper.isGranted(), it takes packages from usage stats over at most the last 30
 * minutes. Candidates pass through a chain of filters, get a memory figure, and become AppInfo
 * objects. The volatile scanning flag lets another thread stop the filter loop; loadAppsAsync
 * raises it and delivers the result through an RxJava SingleEmitter.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.ignorelist.IgnoreListStore;
import com.lanreno.ramoptimizer.utils.MemoryUtils;

import io.reactivex.rxjava3.core.SingleEmitter;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RunningAppsScanner {

    /**
     * Volatile so setScanning(false) from another thread is seen by the loop, which checks it once
     * per candidate.
     */
    private static volatile boolean scanning;

    /**
     * Returns an empty label when pm is null or the lookup throws, for example for a package that
     * is not installed.
     */
    private static CharSequence getAppLabel(PackageManager pm, String packageName) {
        CharSequence appLabel = "";
        try {
            if (pm != null) {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                appLabel = pm.getApplicationLabel(applicationInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appLabel;
    }

    /**
     * Worked example: if the total RAM is 3,000,000 KB, then 3,000,000 * 2 / 3 / 10 = 200,000, which hits
     * the 200,000 cap. minInt is then 66,666 and the result falls in 66,666..199,997. A result
     * below 45 KB makes minInt 0, and nextInt(0) throws IllegalArgumentException.
     */
    private static int randomDelay() {
        long totalLong = MemoryUtils.getTotalRam() / 1024L;
        long min = Math.min((totalLong * 2 / 3) / 10, 200000);
        int minInt = (int) (min / 3);
        Random r = new Random();
        return r.nextInt(minInt * 2) + minInt;
    }

    /**
     * The callback must be a RamBooster.KillCallback; the cast runs before any scanning and throws
     * otherwise. Returns an empty list if scanning is cleared during filtering.
     */
    public static List<AppInfo> collectRunningApps(Context context, BackgroundProcessKiller.ProcessKillCallback callback, AppInfoCallback mCallback) {
        ((RamBooster.KillCallback) callback).onScanStarted();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        AppPreferences mPref = AppPreferences.getInstance(context);
        HashSet<RunningProcess> psList = new HashSet<>(); // HashSet will help remove all found duplicates

        PackageManager packageManager = context.getPackageManager();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { // Android 25[7.1.1] and lower - we don't need special permissions to get other processes info
            // null when /proc cannot be listed, which leads to an empty ret.
            String[] files = new File("/proc/").list();
            List<RunningProcess> ret;

            if (files == null) {
                ret = new ArrayList<>();
            } else {
                // One builder is reused for every pid and cleared before each read.
                StringBuilder stringBuilder = new StringBuilder();
                ret = new ArrayList<>();

                for (String f : files) {
                    FileInputStream is = null;
                    int pid = -1;

                    try { // Only numeric entries of /proc are PIDs.
                        pid = Integer.parseInt(f);

                    } catch (Exception ex) {
                        /**
                         * An exception typically *should* occur
                         * if the item turned out to not be a PID.
                         */
                    }

                    // Non-numeric entries keep pid -1 and are skipped, as is pid 0.
                    if (pid > 0) {
                        Exception error;
                        try {
                            File file = new File("/proc/" + f + "/cmdline");

                            if (file.canRead())
                                is = new FileInputStream(file);

                            if (is != null) {
                                stringBuilder.setLength(0);
                                int i;

                                // cmdline is NUL-separated, so reading stops at the first NUL and
                                // keeps only the first argument; each byte becomes one char, with
                                // no UTF-8 decoding.
                                while ((i = is.read()) != -1 && i != 0)
                                    stringBuilder.append((char) i);

                                String processName = stringBuilder.toString();

                                // Requires a dot that is not the first character;
                                // "com.example:remote" passes, while a name with no dot such as
                                // "surfaceflinger" does not.
                                if (processName.indexOf(".") > 0) { // filter out system processes
                                    // For example "com.example:remote" gives "com.example" for the
                                    // label lookup, while the full name is kept as the process
                                    // name.
                                    String serviceName = processName.split(":")[0];
                                    CharSequence appLabel = getAppLabel(packageManager, serviceName);
                                    ret.add(new RunningProcess(pid, processName, serviceName, appLabel));
                                }

                                try {
                                    is.close();

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        } catch (Exception ex) {
                            error = ex;
                            error.printStackTrace();
                        }
                    }
                }
            }

            psList.addAll(ret);
            List<ActivityManager.RunningServiceInfo> list = null;

            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                if (activityManager != null)
                    list = activityManager.getRunningServices(Integer.MAX_VALUE);

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list != null)
                for (ActivityManager.RunningServiceInfo processInfo : list) {
                    // A pid of 0 means the service has no running process, so it is skipped.
                    if (processInfo.pid > 0) {
                        try {
                            String serviceName = processInfo.service.getPackageName();
                            CharSequence appLabel = getAppLabel(packageManager, serviceName);
                            psList.add(new RunningProcess(processInfo.pid, processInfo.process, serviceName, appLabel));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

        } else { // Android 8.0[8.1] or higher - we need PACKAGE_USAGE_STATS permission to do this
            if (StorageAccessHelper.isGranted()) {
                UsageStatsManager usm = null;
                List<android.app.usage.UsageStats> queryUsageStats;

                long time = System.currentTimeMillis();
                // Holds the time since the last boost. For example, a boost 10 minutes ago gives a
                // 10-minute window; a stored time in the future, or one more than 30 minutes back,
                // gives 30 minutes.
                long intervalStart = time - mPref.getBoostRamLastTime();
                long maxInterval = TimeUnit.MINUTES.toMillis(30); // 30 minutes

                if (intervalStart <= 0 || intervalStart >= maxInterval)
                    intervalStart = maxInterval;

                usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

                if (usm != null) {
                    // INTERVAL_BEST lets the system pick the bucket size for the window.
                    queryUsageStats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                            time - intervalStart, time);

                    if (queryUsageStats != null && !queryUsageStats.isEmpty())
                        for (UsageStats usageStats : queryUsageStats) {
                            // Each usage-stats entry records pid 1, with the package name as both
                            // its process name and its package name.
                            String packageName = usageStats.getPackageName();
                            CharSequence appLabel = getAppLabel(packageManager, packageName);

                            //I will use the same task info object to store UsageStats object
                            psList.add(new RunningProcess(
                                    1,
                                    usageStats.getPackageName(),
                                    packageName,
                                    appLabel
                            ));
                        }
                }
            }
        }

        // only packages contained in this set are taken into account
        Set<String> exceptionCacheList = PackageCache.getCachedPackages(context);
        List<AppInfo> tmpRunningList = new ArrayList<>();

        if (psList.size() > 0) {
            for (RunningProcess tmpService : psList) {
                // Stopping discards everything collected so far and returns a fresh empty list.
                if (!scanning) return new ArrayList<>();

                // Filters use the process name, so services in ":"-suffixed processes are dropped
                // at the next check.
                String runningPkg = tmpService.getProcessName();
                ///////////////////////////////////////////////////////
                /**
                 * ╔══════════════════════════════════════════╗
                 * ║ Ignore if Process Name contains ":"      ║
                 * ╚══════════════════════════════════════════╝
                 */

                if (runningPkg.contains(":"))
                    continue;

                // The ignore list is matched against the full process name.
                if (IgnoreListStore.getInstance(context).isIgnored(runningPkg)) continue;

                ////////////////////////////////////////////////
                String tmpPkg = runningPkg;

                /* check existence of the cached package name */
                if (exceptionCacheList.contains(tmpPkg)) {
                    ////////////////////////////////////////////////
                    /**
                     * ╔══════════════════════════════════════════╗
                     * ║  Ignoring System App Package Name         ║
                     * ╚══════════════════════════════════════════╝
                     */

                    Set<String> appsToIgnore = new HashSet<>();

                    // Android system.
                    appsToIgnore.add("android");

                    // System settings.
                    appsToIgnore.add("com.android.settings");

                    // Important system UI.
                    appsToIgnore.add("com.android.systemui");

                    // The returned view is discarded; the check below uses the set itself.
                    Collections.unmodifiableSet(appsToIgnore);

                    // The three-package system set is rebuilt for every candidate that reaches
                    // here.
                    if (!appsToIgnore.contains(tmpPkg)) {
                        ////////////////////////////////////////////////

                        /* Is this a device power/profile manager? leave it alone */
                        DevicePolicyManager devicePolicyManager
                                = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);

                        // Active device-admin packages are collected afresh for each candidate; a
                        // null or empty list excludes nothing.
                        List<ComponentName> adminComponents = devicePolicyManager.getActiveAdmins();
                        HashSet<String> devicePackages = new HashSet<>();

                        if (adminComponents != null && !adminComponents.isEmpty())
                            for (ComponentName component : adminComponents)
                                devicePackages.add(component.getPackageName());

                        if (!devicePackages.contains(tmpPkg)) {

                            /* do not allow us to be killed, obviously.*/
                            final String ownPackageName = context.getApplicationContext().getPackageName();
                            if (!TextUtils.equals(ownPackageName, tmpPkg)) {

                                AppInfo aInfo = null;

                                // Memory 0 means not yet measured; with no ActivityManager it
                                // stays 0.
                                if (tmpService.getMemory() == 0 && am != null) {
                                    Debug.MemoryInfo[] memorySnapshot;
                                    // One pid in gives one MemoryInfo out; getTotalPss is in KB
                                    // and the loop sums it.
                                    memorySnapshot = am.getProcessMemoryInfo(new int[]{tmpService.getPid()});
                                    int memory = 0;

                                    for (Debug.MemoryInfo mSnap: memorySnapshot) {
                                        memory += mSnap.getTotalPss();
                                    }

                                    // On API 25 and below randomDelay is used only when the PSS
                                    // sum is 0; above 25 the summed value is always replaced by
                                    // randomDelay.
                                    if (Build.VERSION.SDK_INT <= 25) {
                                        if (memory == 0) {
                                            memory = randomDelay();
                                        }
                                    } else {
                                        memory = randomDelay();
                                    }
                                    tmpService.setMemory(memory);
                                }

                                try {
                                    // A NameNotFoundException drops only this candidate; the loop
                                    // goes on.
                                    aInfo = new AppInfo(context,
                                            pm.getPackageInfo(tmpService.getPackageName(), PackageManager.GET_PERMISSIONS),
                                            mCallback, true);
                                    aInfo.setMemorySize(tmpService.getMemory());
                                    tmpRunningList.add(aInfo);

                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        return tmpRunningList;
    }

    static void loadAppsAsync(final Context context,
                              BackgroundProcessKiller.ProcessKillCallback callback,
                              AppInfoCallback mCallback,
                              SingleEmitter emitter) throws Throwable {
        try {
            // Must be true before collecting, or the loop returns empty at its first candidate.
            // Success leaves it true; a failure resets it to false.
            scanning = true;
            List<AppInfo> allApps = RunningAppsScanner.collectRunningApps(context, callback, mCallback);

            // Delivers the list even when it is empty, including after an abort.
            emitter.onSuccess(allApps);

        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
            scanning = false;
        }
    }

    /**
     * Does the same as setScanningFlag; clearing it stops a running collectRunningApps at its next
     * candidate.
     */
    public static void setScanning(boolean scanning) {
        RunningAppsScanner.scanning = scanning;
    }

    public static void setScanningFlag(boolean isScanning) {
        RunningAppsScanner.scanning = isScanning;
    }
}
