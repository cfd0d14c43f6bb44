/*
 * Checks and requests the storage access the app needs, choosing the rule by API level: all-files
 * access from API 30, the runtime write permission from API 23, and nothing below that. A caller
 * sets a PermissionCallback, then forwards runtime permission results here, so request code 456
 * maps to allow, denied or ask-again.
 */
package com.lanreno.ramoptimizer.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import unnamed.StorageAccessHelper;
import unnamed.StringBuilders;

public class PermissionHelper {
  private PermissionCallback callback;

  /**
   * Returns true only when it has opened the all-files access screen for this package, with
   * request code 2356. Below API 30, or when access is already held, it starts nothing and returns
   * false.
   */
  public boolean requestAllFilesAccess(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      if (!Environment.isExternalStorageManager()) {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 2356);
        return true;
      }
    }
    return false;
  }

  /**
   * True if every listed permission is granted; it stops at the first that is not. An empty list
   * gives true.
   */
  public boolean hasPermissions(Context context, String... permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  public boolean hasStoragePermission(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
    }
    return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ||
            hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /**
   * True when either the API-level storage check or StorageAccessHelper.isGranted fails.
   */
  public boolean needsPermissionRequest(Context context) {
    return !hasStoragePermission(context) || !StorageAccessHelper.isGranted();
  }

  public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    if (callback == null) {
      return;
    }

    if (requestCode == 456) {
      // Only the first grant result decides success.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        callback.onAllow();
      } else {
        boolean explain = true;
        for (String permission : permissions) {
          // Below API 23, or when any permission would show no rationale, the loop ends with
          // explain set to false.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !activity.shouldShowRequestPermissionRationale(permission)) {
            explain = false;
            break;
          }
        }
        if (explain) {
          callback.onDenied();
        } else {
          // at least one permission shows no rationale, ask again
          callback.onAskAgain();
        }
      }
    }
  }

  public void openAppSettings(Activity activity, int requestCode) {
    if (activity == null) {
      return;
    }
    final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(StringBuilders.newBuilder("package:").append(activity.getPackageName()).toString()));
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }

  public void setCallback(PermissionCallback callback) {
    this.callback = callback;
  }

  public interface PermissionCallback {
    void onAllow();

    void onDenied();

    void onAskAgain();
  }

  public static String[] STORAGE_PERMISSIONS = new String[]{
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  public enum PermissionState {
    DENIED, ASKAGAIN, USAGE_ACCESS_SETTINGS
  }

}
