/*
 * Cancel listener that keeps a PermissionDialog reference and takes no action when the dialog is
 * cancelled.
 */
package com.lanreno.ramoptimizer.utils;

import android.content.DialogInterface;

public final class PermissionCancelListener implements DialogInterface.OnCancelListener {

  public final PermissionDialog dialog;

  public PermissionCancelListener(PermissionDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
  }
}
