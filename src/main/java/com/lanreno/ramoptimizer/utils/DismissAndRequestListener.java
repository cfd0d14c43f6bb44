/*
 * Click handler that dismisses the dialog and then asks PermissionHelper to open the app settings
 * for the activity with request code 456. PermissionDialog uses the same code for its ASKAGAIN
 * case.
 */
package com.lanreno.ramoptimizer.utils;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DismissAndRequestListener implements View.OnClickListener {

  public final AlertDialog dialog;
  public final PermissionHelper permissionHelper;
  public final Activity activity;

  public DismissAndRequestListener(AlertDialog dialog, PermissionHelper permissionHelper,
      Activity activity) {
    this.dialog = dialog;
    this.permissionHelper = permissionHelper;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    AppCompatDialog dialog = this.dialog;
    PermissionHelper permissionHelper = this.permissionHelper;
    Activity activity = this.activity;
    dialog.dismiss();
    permissionHelper.openAppSettings(activity, 456);
  }
}
