/*
 * Wraps a click listener so the dialog is dismissed right after the delegate runs. The delegate
 * still sees the dialog showing, and dismiss is skipped if the delegate throws.
 */
package com.lanreno.ramoptimizer.utils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class ClickThenDismissListener implements View.OnClickListener {

  public final View.OnClickListener delegate;
  public final AlertDialog dialog;

  public ClickThenDismissListener(View.OnClickListener delegate, AlertDialog dialog) {
    this.delegate = delegate;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    View.OnClickListener delegate = this.delegate;
    AppCompatDialog dialog = this.dialog;
    delegate.onClick(v);
    dialog.dismiss();
  }
}
