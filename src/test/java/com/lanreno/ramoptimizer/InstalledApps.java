package com.lanreno.ramoptimizer;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.storage.StorageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

/** Test helper: installs packages on the Robolectric device, with launcher entries or storage figures. */
public final class InstalledApps {
    private InstalledApps() {
    }

    private static PackageInfo info(String packageName, String label, String sourceDir) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = sourceDir;
        return info;
    }

    /**
     * Installs a package (label and APK path may be null); with launcher, it also gets the
     * MAIN/LAUNCHER activity PACKAGE.Main that app lists and scans look for.
     */
    public static PackageInfo install(String packageName, String label, String sourceDir, boolean launcher) {
        PackageInfo info = info(packageName, label, sourceDir);
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        if (launcher) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            packages.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(main, filter);
        }
        return info;
    }

    /**
     * Installs a package (system when flags say so) and gives it code/data/cache bytes on the
     * primary volume (call Screens.mountStorage() first), requesting the given permissions.
     */
    public static PackageInfo install(String packageName, String label, int flags, long code, long data, long cache,
                                      String... permissions) {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = info(packageName, label, "/data/app/" + packageName + "/base.apk");
        info.requestedPermissions = permissions;
        info.applicationInfo.flags = flags;
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        ReflectionHelpers.setField(stats, "codeBytes", code);
        ReflectionHelpers.setField(stats, "dataBytes", data);
        ReflectionHelpers.setField(stats, "cacheBytes", cache);
        String volume = app.getSystemService(StorageManager.class).getPrimaryStorageVolume().getUuid();
        UUID uuid = volume == null ? StorageManager.UUID_DEFAULT : UUID.fromString(volume);
        Screens.onEachScreen(c -> Shadows.shadowOf(c.getSystemService(StorageStatsManager.class))
                .addStorageStats(uuid, packageName, Process.myUserHandle(), stats));
        return info;
    }
}
