package com.lanreno.ramoptimizer;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.storage.StorageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

/** Test helper: installs packages on the Robolectric device with their storage figures. */
public final class InstalledApps {
    private InstalledApps() {
    }

    /**
     * Installs a package (system when flags say so) and gives it code/data/cache bytes on the
     * primary volume (call Screens.mountStorage() first), requesting the given permissions.
     */
    public static PackageInfo install(String packageName, String label, int flags, long code, long data, long cache,
                                      String... permissions) {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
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
