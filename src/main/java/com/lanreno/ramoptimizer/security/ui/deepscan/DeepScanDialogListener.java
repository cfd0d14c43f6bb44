/*
 * Handles the stop-scan dialog's buttons. Positive closes the dialog and exits to the main screen.
 * Negative first cancels and tears down the scan service connection, then stops the service and
 * exits.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

import android.content.Intent;

import com.lanreno.ramoptimizer.security.service.DeepScanService;
import com.lanreno.ramoptimizer.security.ui.dialog.CustomDialog;

/**
 * Dialog listener for stop scan dialog buttons.
 */
class DeepScanDialogListener implements CustomDialog.ButtonListener {
    final DeepScanActivity activity;

    DeepScanDialogListener(DeepScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        activity.stopDialog.dismissDialog();
        activity.exitToMain();
    }

    @Override
    public void onNegative() {
        Intent intent = new Intent(activity, DeepScanService.class);
        // Clearing the callback before cancelling stops the service from reporting to this
        // activity. Nulling service and resetting isBound keeps the activity off a connection it
        // no longer holds.
        if (activity.service != null) {
            activity.service.setCallback(null);
            activity.service.cancelScan();
            activity.unbindService(activity.serviceConnection);
            activity.isBound = false;
            activity.service = null;
        }
        // Runs whether or not the activity was bound, so the service is stopped either way.
        activity.stopService(intent);
        activity.exitToMain();
    }
}
