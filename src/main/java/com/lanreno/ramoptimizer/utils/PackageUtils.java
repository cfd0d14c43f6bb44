/*
 * Reads an installed package from PackageManager and fills either an AppDataModel for storage or a
 * NotifyPackageModel for an alert. Both builders turn the app icon into a Bitmap through toBitmap.
 * Both return null when any step throws.
 */
package com.lanreno.ramoptimizer.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.lanreno.ramoptimizer.feature.setting.notifyalert.NotifyPackageModel;
import com.lanreno.ramoptimizer.feature.setting.notifyalert.database.AppDataModel;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Builds the stored and shown records of an installed package: its label, icon, APK size and the
 * cache folder it leaves on shared storage.
 */
public class PackageUtils {

    /**
     * Returns null when the package is not installed.
     */
    public static AppDataModel createAppDataModel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Throws NameNotFoundException for an unknown package, and the catch below turns that
            // into a null result.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            AppDataModel model = new AppDataModel();
            model.packageName = packageName;
            model.nameApp = pm.getApplicationLabel(info).toString();
            // The path is built from the package name only, and nothing checks that the folder
            // exists.
            model.cacheDir = new File(Environment.getExternalStorageDirectory(),
                    "Android/data/" + packageName + "/cache").getPath();
            // Size counts only the base APK file, and File.length gives 0 when that file cannot be
            // read.
            model.size = info.sourceDir == null ? 0L : new File(info.sourceDir).length();
            Bitmap icon = toBitmap(pm.getApplicationIcon(info));
            if (icon != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect. The bytes let the icon
                // be stored in the model.
                icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                model.imageByte = out.toByteArray();
            }
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the package is not installed. The alert type is left for the caller.
     */
    public static NotifyPackageModel createNotifyPackageModel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            NotifyPackageModel model = new NotifyPackageModel();
            model.packageName = packageName;
            model.appName = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
            model.icon = toBitmap(pm.getApplicationIcon(packageInfo.applicationInfo));
            // The alert time is when the package was last installed or updated, not when the alert
            // is shown.
            model.timestamp = packageInfo.lastUpdateTime;
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable whose bitmap is null falls through and is drawn onto a new bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, and clamping to 1 keeps createBitmap from
        // rejecting a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
