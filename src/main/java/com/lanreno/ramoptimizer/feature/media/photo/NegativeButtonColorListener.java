/*
 * Recolors a dialog's negative button with color resource R.color.tb once the dialog is shown.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanreno.ramoptimizer.R;

public final class NegativeButtonColorListener implements DialogInterface.OnShowListener {
    private final MediaPhotoActivity activity;
    private final android.app.AlertDialog dialog;

    public NegativeButtonColorListener(MediaPhotoActivity activity, android.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        MediaPhotoActivity activity = this.activity;
        android.app.AlertDialog dialog2 = this.dialog;
        // -2 is DialogInterface.BUTTON_NEGATIVE. AlertDialog creates its buttons on show, so this
        // lookup belongs in onShow. The stored dialog is used here, not the parameter.
        dialog2.getButton(-2).setTextColor(activity.getResources().getColor(R.color.tb));
    }
}
