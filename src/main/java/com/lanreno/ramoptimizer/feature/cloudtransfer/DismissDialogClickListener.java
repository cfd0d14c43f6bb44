/*
 * A click listener that dismisses the dialog given to it; the logout confirmation uses it for its
 * Cancel button.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
