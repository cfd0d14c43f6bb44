/*
 * Turns a list of package names into AppSocial entries for the installed apps that have cache
 * files. For each package it checks installation through PackageManager, fills in the label,
 * package name and icon, and gathers files from the app's Android/data cache folder plus extra
 * shared folders for a few packages, using SocialCleaner.collectCacheFiles. File and image sizes
 * are summed, and an app is kept only when it has some cached bytes. The whole list is emitted at
 * once; loadSocialApps subscribes it on the io scheduler.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lanreno.ramoptimizer.feature.socialcleaner.model.AppSocial;
import com.lanreno.ramoptimizer.feature.socialcleaner.model.CacheApp;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.StorageUtils;

public final class ScanSocialAppsOnSubscribe implements SingleOnSubscribe<Object> {
    public final List<String> packageNames;
    public final Context context;
    public final SocialCleaner cleaner;

    public ScanSocialAppsOnSubscribe(SocialCleaner socialCleaner, List<String> list, Context context) {
        this.cleaner = socialCleaner;
        this.packageNames = list;
        this.context = context;
    }

    @Override
    public final void subscribe(final SingleEmitter<Object> singleEmitter) {
        List<AppSocial> socialApps = new ArrayList<>();
        for (String packageName : this.packageNames) {
            // Plain concatenation forms a valid path only if the storage root ends with a
            // separator; for example, /storage/emulated/0/ with com.example.app gives
            // /storage/emulated/0/Android/data/com.example.app/cache.
            String cachePath = StorageUtils.getExternalStoragePath(this.context) + "Android" + "/data/" + packageName + "/cache";

            File file = new File(cachePath);
            boolean installed = false;
            // NameNotFoundException means the package is not installed, so installed stays false
            // and the package is skipped with only a stack trace.
            try {
                this.context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (installed) {
                // appSocial stays null if the label lookup throws, which skips the package. A
                // failed icon lookup only leaves the drawable null.
                AppSocial appSocial = null;
                try {
                    AppSocial newAppSocial = new AppSocial();
                    PackageManager packageManager = this.context.getPackageManager();
                    newAppSocial.setAppName(packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString());
                    newAppSocial.setPackageName(packageName);
                    try {
                        PackageManager packageManager2 = this.context.getPackageManager();
                        Drawable drawable = null;
                        try {
                            drawable = packageManager2.getApplicationIcon(packageManager2.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        newAppSocial.setDrawable(drawable);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    appSocial = newAppSocial;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (appSocial != null) {
                    // Each collectCacheFiles call appends to the list it is given and returns that
                    // list, so the extra folders below add to the same entries.
                    List<CacheApp> cacheApps = this.cleaner.collectCacheFiles(this.context, new ArrayList<>(), file.getPath());
                    // Only these package names get an extra folder under the storage root. A
                    // folder that does not exist adds nothing, because collectCacheFiles returns
                    // the list unchanged when listFiles is null.
                    if (packageName.equals("com.zing.zalo")) {
                        cacheApps = this.cleaner.collectCacheFiles(this.context, cacheApps, StorageUtils.getExternalStoragePath(this.context) + "Pictures/Zalo");
                    }
                    if (packageName.equals("com.facebook.workchat")) {
                        cacheApps = this.cleaner.collectCacheFiles(this.context, cacheApps, StorageUtils.getExternalStoragePath(this.context) + "Pictures/workplace_chat");
                    }
                    if (packageName.equals("com.facebook.katana")) {
                        cacheApps = this.cleaner.collectCacheFiles(this.context, cacheApps, StorageUtils.getExternalStoragePath(this.context) + "DCIM/Facebook");
                    }
                    if (packageName.equals("org.telegram.messenger")) {
                        // Telegram gets two extra folders, chained so the second call appends to
                        // the result of the first.
                        List<CacheApp> withPictures = this.cleaner.collectCacheFiles(this.context, cacheApps, StorageUtils.getExternalStoragePath(this.context) + "Pictures/Telegram");
                        cacheApps = this.cleaner.collectCacheFiles(this.context, withPictures, StorageUtils.getExternalStoragePath(this.context) + "Telegram");
                    }
                    if (packageName.equals("com.snapchat.android")) {
                        cacheApps = this.cleaner.collectCacheFiles(this.context, cacheApps, StorageUtils.getExternalStoragePath(this.context) + "Snapchat");
                    }
                    // typeCache 0 marks a plain file and 1 an image, as collectCacheFiles sets
                    // from the extension; for example, a 2048-byte .log and a 1000-byte .png give
                    // fileSize 2048 and imageSize 1000.
                    long fileSize = 0;
                    long imageSize = 0;
                    for (CacheApp cacheApp : cacheApps) {
                        if (cacheApp.getTypeCache() == 0) {
                            fileSize += cacheApp.getSizeCache();
                        }
                        if (cacheApp.getTypeCache() == 1) {
                            imageSize += cacheApp.getSizeCache();
                        }
                    }
                    // An app is kept only if its list is non-empty and at least one total is
                    // non-zero, so a folder of zero-length files is dropped. All select flags
                    // start true, matching collectCacheFiles marking every file selected.
                    if (!((fileSize == 0 && imageSize == 0) || cacheApps.isEmpty())) {
                        appSocial.setCacheAppList(cacheApps);
                        appSocial.setCacheImage(imageSize);
                        appSocial.setCacheFile(fileSize);
                        appSocial.setSelectAllCache(true);
                        appSocial.setSelectAll(true);
                        appSocial.setSelectAllImage(true);
                        socialApps.add(appSocial);
                    }
                }
            }
        }
        // An empty result still succeeds, so the observer shows an empty list rather than taking
        // its error path.
        singleEmitter.onSuccess(socialApps);
    }
}
