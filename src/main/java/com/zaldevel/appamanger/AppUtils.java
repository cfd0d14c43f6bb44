/*
 * Static helpers around package data: readable byte sizes, per-package storage size queries, an
 * asynchronous APK scan with cancellation, classification of an app by flags and signature, and
 * opening the system app-details screen. queryAppSize reports through a StatsCallback that must be
 * a SizeStatsTask. On Android O and above it reports directly; on older releases it reports later
 * through PackageStatsObserver. startScan runs an ApkScanner on a new thread and returns a
 * ScanHandle whose cancel interrupts it.
 */
package com.zaldevel.appamanger;

import android.app.Activity;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;

import com.zaldevel.appamanger.model.ApkItem;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class AppUtils {

    /**
     * Uses decimal steps of 1000. Example: 1,500,000 bytes gives log10 6.18 / 3 = 2.06, truncated
     * to 2, so 1.5 and "1.5 MB"; 999 gives group 0 and "999 B".
     */
    public static String formatSize(final long bytes) {
        // Zero and negative sizes return "0B" with no space, unlike every other result.
        if (bytes <= 0) {
            return "0" + "B";
        }
        String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10((double) bytes) / Math.log10(1000.0));
        double numberOfUnits = (double) bytes / Math.pow(1000.0, (double) digitGroups);
        return new DecimalFormat("#,##0.#").format(numberOfUnits) + " " + units[digitGroups];
    }

    @SuppressWarnings("deprecation")
    public static void queryAppSize(Context context, String packageName, StatsCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Objects.requireNonNull(storageManager);
            StorageVolume storageVolume = storageManager.getPrimaryStorageVolume();
            UserHandle profile = android.os.Process.myUserHandle();
            StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            String volumeUuid = storageVolume.getUuid();
            // A null volume UUID is replaced by StorageManager.UUID_DEFAULT before the query.
            UUID appStorageUuid = volumeUuid == null ? StorageManager.UUID_DEFAULT : UUID.fromString(volumeUuid);
            long appBytes = 0L;
            long dataBytes = 0L;
            long cacheBytes = 0L;
            // If the query throws, all three sizes stay 0 and the callback still receives zeros.
            try {
                StorageStats storageStats = storageStatsManager.queryStatsForPackage(appStorageUuid, packageName, profile);

                appBytes = storageStats.getAppBytes();
                cacheBytes = storageStats.getCacheBytes();
                dataBytes = storageStats.getDataBytes();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On this path the callback runs synchronously on the caller's thread, with sizes in
            // the order cache, data, app, total.
            long totalCacheSize = appBytes + dataBytes + cacheBytes;
            ((SizeStatsTask) callback).deliverStats(cacheBytes, dataBytes, appBytes, totalCacheSize);
        } else {
            try {
                // getPackageSizeInfo is hidden, so it is called through reflection
                PackageManager packageManager = context.getPackageManager();
                // The observer passes the result on later, when the system calls it; if the
                // reflective lookup or call fails, the callback is not invoked at all.
                Method getPackageSizeInfo = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                getPackageSizeInfo.invoke(packageManager, packageName, new PackageStatsObserver(callback));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static ScanHandle startScan(final PackageManager packageManager, final ScanListener listener) {
        // The no-argument Handler binds to the calling thread's Looper, so startScan must be
        // called from a thread that has one, and listener callbacks come back to that thread.
        Handler handler = new Handler();
        ApkScanner runnable = new ApkScanner(packageManager, handler, listener);
        Thread thread = new Thread(runnable);
        thread.start();
        ScanHandle scanHandle = new ScanHandle(thread);
        return scanHandle;
    }

    public static final class ScanHandle {
        private Thread thread;

        ScanHandle(Thread thread) {
            this.thread = thread;
        }

        /**
         * Attempts to cancel an ongoing scan
         */
        public void cancel() {
            // Interrupts at most once; clearing the reference makes later calls do nothing.
            if (thread != null && (!thread.isInterrupted())) {
                thread.interrupt();
                thread = null;
            }
        }
    }

    /**
     * Tells whether the specified application carries a system flag while not being
     * signed with the platform key, and is either disabled or has a launcher entry
     *
     * @param app the application info
     * @param pm a {@link PackageManager} object
     * @return {@code true} if the application matches, {@code false} otherwise
     */
    public static boolean isUserApp(ApplicationInfo app, PackageManager pm) {
        // True only when neither the system flag nor the updated-system flag is set.
        boolean isUser = ((app.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) == 0);

        boolean isSystem = false;

        // A system app signed with the platform key counts as a real system app
        if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {

            try {
                PackageInfo sys = pm.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES);
                PackageInfo syst = pm.getPackageInfo("android", PackageManager.GET_SIGNATURES);
                if (sys != null && sys.signatures != null) {
                    // Compares only the first signature of the package with the first signature of
                    // the "android" package.
                    isSystem = syst.signatures[0].equals(sys.signatures[0]);
                }
            } catch (PackageManager.NameNotFoundException e) {
                isSystem = false;
            }

        }

        // Example: a plain installed app has no flags, so isUser is true and the result is false;
        // a flagged app not signed like "android" returns true if disabled, otherwise only if it
        // has a launch intent.
        if (!isUser && !isSystem) {
            if (!app.enabled) {
                return true;
            } else {
                return pm.getLaunchIntentForPackage(app.packageName) != null;
            }
        }
        return false;
    }

    public static void openAppSettings(final Activity activity, final String packageName) {
        // A null activity makes this a silent no-op.
        if (activity == null) return;
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    /**
     * Converts megabytes to bytes
     */
    public static long mbToBytes(final int mbNumber) {
        // Decimal megabytes; the long literal keeps the multiplication in long, so 3000 MB gives
        // 3,000,000,000 instead of overflowing int.
        return mbNumber * 1000000L;
    }

    /**
     * Listener that will be called when an async scan complete
     */
    public interface ScanListener {
        /**
         * Called on the scan Handler's thread with every parsed item; onScanCancelled gets only
         * the items collected before the interruption.
         */
        void onScanComplete(List<ApkItem> result);
        void onScanCancelled(List<ApkItem> result);
    }

}
