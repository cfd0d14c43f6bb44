package unnamed;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.lanreno.ramoptimizer.MainApplication;

/**
 * The two grants the cleaners need, checked and requested from anywhere through the application
 * context. "Access" is the usage-data access (the app-usage settings page, read back through
 * AppOps), which the running-apps scan and the app manager read; "permission" is the storage
 * grant: all-files access from API 30, WRITE_EXTERNAL_STORAGE below. The requests open the
 * system pages in a new task; callers poll the check methods for the result.
 */
public final class StorageAccessHelper {

    private StorageAccessHelper() {
    }

    private static Context context() {
        return MainApplication.context;
    }

    /** True once the user has allowed this app to read usage data. */
    public static boolean isGranted() {
        Context context = context();
        if (context == null) {
            return false;
        }
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOps == null) {
                return false;
            }
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
            if (mode == AppOpsManager.MODE_DEFAULT) {
                return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
            }
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Opens the usage-access settings page, on this app's entry where the system supports it. */
    public static void requestAccess() {
        Context context = context();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Some systems have no per-app page: fall back to the list.
            try {
                context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /** Storage: all-files access from API 30, the runtime storage permission from 23, else true. */
    public static boolean hasPermission() {
        Context context = context();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the all-files access page from API 30; below it the runtime prompt needs an activity,
     * so the app's settings page opens, where storage can be allowed.
     */
    public static void requestPermission() {
        Context context = context();
        if (context == null) {
            return;
        }
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
