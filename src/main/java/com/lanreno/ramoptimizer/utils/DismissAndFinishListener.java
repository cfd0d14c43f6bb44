/*
 * Click handler that dismisses the dialog and then finishes the activity. The order closes the
 * dialog before its host activity goes away.
 */
package com.lanreno.ramoptimizer.utils;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DismissAndFinishListener implements View.OnClickListener {

  public final AlertDialog dialog;
  public final Activity activity;

  public DismissAndFinishListener(AlertDialog dialog, Activity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    AppCompatDialog dialog = this.dialog;
    Activity activity = this.activity;
    dialog.dismiss();
    activity.finish();
  }
}
