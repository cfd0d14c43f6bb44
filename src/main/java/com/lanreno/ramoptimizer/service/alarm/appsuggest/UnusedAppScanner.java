/*
 * Serves as the source of a Single and emits the installed packages, other than this app, that
 * have a launcher activity and whose APK file was last modified at least 30 days ago. Each package
 * is matched by name against all launcher activities, skipped if already collected, then checked
 * by file time. A failure on one package drops only that package, while a failure of the package
 * queries ends the Single with an error.
 */
package com.lanreno.ramoptimizer.service.alarm.appsuggest;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UnusedAppScanner implements SingleOnSubscribe {
    public final Context context;

    public UnusedAppScanner (Context context) {
        this.context = context;
    }

    @Override // io.reactivex.rxjava3.core.SingleOnSubscribe
    public final void subscribe(SingleEmitter singleEmitter) {
        Context context = this.context;
        int receiverFlag = AlarmReceiver.FLAG_NONE;
        ArrayList arrayList = new ArrayList();
        try {
            List<PackageInfo> installedPackages =
                    context.getPackageManager().getInstalledPackages(8192);
            // Resolves every launcher activity once, so the loop below can test each package
            // against this list.
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            String packageName = context.getPackageName();
            for (PackageInfo packageInfo : installedPackages) {
                String currentPackage = packageInfo.packageName;
                // Compared with this app's own package name so that it is never reported.
                if (currentPackage != null && currentPackage.equals(packageName)) {
                    // skip this app itself
                } else {
                    Iterator<ResolveInfo> it = queryIntentActivities.iterator();
                    boolean hasLauncher = false;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        ResolveInfo next = it.next();
                        // Linear scan per package; the first launcher entry with the same package
                        // name is enough.
                        if (packageInfo.packageName != null && packageInfo.packageName.equals(next.activityInfo.packageName)) {
                            hasLauncher = true;
                            break;
                        }
                    }
                    if (hasLauncher) {
                        boolean alreadyAdded = false;
                        // Keeps one entry per package name, even if the installed list repeats
                        // one.
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (((PackageInfo) arrayList.get(i)).packageName.equals(packageInfo.packageName)) {
                                alreadyAdded = true;
                            }
                        }
                        try {
                            // not modified for 30 days
                            if (!alreadyAdded && System.currentTimeMillis() - new File(packageInfo.applicationInfo.sourceDir).lastModified() >= ((long) 2592000000L)) {
                                arrayList.add(packageInfo);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A Single delivers only its first terminal signal, so the onSuccess below has no
            // effect after this onError.
            singleEmitter.onError(ex);
        }
        singleEmitter.onSuccess(arrayList);
    }
}
