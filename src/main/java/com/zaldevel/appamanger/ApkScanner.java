/*
 * Walks external storage for APK archives on a background thread and turns each readable one into
 * an ApkItem with label, version, size, icon and an installed flag. The Handler passed in decides
 * where results land: both outcomes are posted to it, so the listener runs on the Handler's
 * thread, not on the scanning thread. Interrupting the scanning thread ends the loop early, and
 * the items gathered so far go to onScanCancelled instead of onScanComplete.
 */
package com.zaldevel.appamanger;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;

import com.lanreno.ramoptimizer.utils.FileWalker;
import com.zaldevel.appamanger.model.ApkItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Scans external storage for APK files
 */
class ApkScanner implements Runnable {
    final PackageManager packageManager;
    final Handler handler;
    final AppUtils.ScanListener listener;

    ApkScanner(PackageManager packageManager, Handler handler, AppUtils.ScanListener listener) {
        this.packageManager = packageManager;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        PackageManager pm = this.packageManager;
        String externalDir = Environment.getExternalStorageDirectory().toString();
        final List<ApkItem> apkItems;
        // A null array yields an empty list rather than an error, so the listener is still called
        // exactly once.
        String[] files = FileWalker.listApkFiles(externalDir);
        if (files != null) {
            ArrayList<String> apkFiles = new ArrayList<>(Arrays.asList(files));
            apkItems = new ArrayList<>();
            for (String apkPath : apkFiles) {
                // Parses the archive without installing it; a file that cannot be parsed gives
                // null and is skipped.
                PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath,
                        PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    final ApplicationInfo appInfo = packageInfo.applicationInfo;
                    // Pointing both source paths at the archive lets loadLabel and loadIcon read
                    // resources from the uninstalled file.
                    appInfo.sourceDir = apkPath;
                    appInfo.publicSourceDir = apkPath;
                    long created = packageInfo.firstInstallTime;
                    String installPackage = packageInfo.packageName;
                    String installLabel = appInfo.loadLabel(pm).toString();
                    String installVersion = packageInfo.versionName;
                    boolean installed = true;
                    // Looks the package name up among installed packages; only a
                    // NameNotFoundException marks the APK as not installed.
                    try {
                        pm.getPackageInfo(installPackage, PackageManager.GET_ACTIVITIES);
                    } catch (final PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    final File apkFile = new File(apkPath);
                    final ApkItem apkItem = new ApkItem(installPackage, installLabel, installVersion, apkPath, created, apkFile.length());
                    apkItem.setIcon(appInfo.loadIcon(pm));
                    apkItem.setInstalled(installed);
                    apkItems.add(apkItem);
                }
                // check interruption
                if (Thread.interrupted()) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        } else {
            apkItems = new ArrayList<>();
        }
        // Reached both after a full loop and after a break, so an interrupt that arrives after the
        // last file also counts as cancellation.
        if (Thread.interrupted()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onScanCancelled(apkItems);
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onScanComplete(apkItems);
                }
            });
        }
    }
}
