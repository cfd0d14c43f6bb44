/*
 * Works out off the main thread whether a newly installed package is flagged by MalwareScanner,
 * and hands the answer to NotifyAlertReceiver as a Single. The receiver maps 1 to alert type 1 and
 * 0 to types 0 or 5.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import unnamed.MalwareScanner;

public final class PackageStatusSubscriber implements SingleOnSubscribe {
    public final Context context;
    public final String packageName;

    // Emits 1 when an installed, non-system app other than this one is flagged by the scanner, else 0.
    @Override
    public final void subscribe(SingleEmitter it) {
        Context appContext = this.context;
        String appPackageName = this.packageName;
        try {
            PackageManager pm = appContext.getPackageManager();
            ApplicationInfo info = null;
            // A package that is gone or cannot be read throws here; the error is printed and info
            // stays null, which leads to 0.
            try {
                info = pm.getApplicationInfo(appPackageName, PackageManager.GET_META_DATA);
            } catch(Exception e) {
                e.printStackTrace();
            }

            if (info == null) {
                it.onSuccess(0);
            } else {
                String packageName = info.packageName;

                int result;
                if (TextUtils.equals(packageName, "com.lanreno.ramoptimizer")) {
                    result = 0;
                } else {
                    int flags = info.flags;
                    if (!((flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                        String sourceDir = info.sourceDir;
                        // The scanner gets the package name and the path of its installed APK, and
                        // its answer alone decides between 1 and 0.
                        if (MalwareScanner.isMaliciousApp(appContext, info.packageName, sourceDir)) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    } else {
                        result = 0;
                    }
                }

                it.onSuccess(result);
            }
        } catch (Exception e) {
            // Any other failure also emits 0, so this subscriber signals success rather than an
            // error on every path.
            e.printStackTrace();
            it.onSuccess(0);
        }
    }

    /**
     * Both values are kept for subscribe, which runs once per subscription on the thread chosen by
     * subscribeOn.
     */
    public PackageStatusSubscriber(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}
