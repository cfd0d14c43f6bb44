/*
 * Builds a fresh set of package names on each call: first it gathers the packages that own a
 * launcher activity, then walks every installed app and keeps those that pass the system and
 * update checks against that set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The packages the running-apps scan may report: installed apps that are not system apps, plus
 * updated system apps that have a launcher entry.
 */
public final class PackageCache {

    private PackageCache() {
    }

    public static Set<String> getCachedPackages(Context context) {
        Set<String> packages = new HashSet<>();
        PackageManager pm = context.getPackageManager();
        Set<String> launchable = new HashSet<>();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolved = pm.queryIntentActivities(launcher, 0);
        // Null lists are skipped, so a missing result gives an empty set rather than an error.
        if (resolved != null) {
            for (ResolveInfo info : resolved) {
                if (info.activityInfo != null) launchable.add(info.activityInfo.packageName);
            }
        }
        List<ApplicationInfo> installed = pm.getInstalledApplications(0);
        if (installed != null) {
            for (ApplicationInfo app : installed) {
                boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                boolean updated = (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
                // Example: a system app with an update and a launcher entry is kept; the same app
                // not updated, or updated but with no launcher entry, is dropped; any non-system
                // app is kept.
                if (!system || (updated && launchable.contains(app.packageName))) {
                    packages.add(app.packageName);
                }
            }
        }
        return packages;
    }
}
