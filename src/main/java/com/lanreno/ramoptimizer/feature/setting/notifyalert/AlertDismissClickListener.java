/*
 * Throttled click handler for the bottom alert's dismiss button; a click only closes the alert
 * activity and opens nothing else.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert;

import android.view.View;

import com.lanreno.ramoptimizer.utils.ThrottledClickListener;

class AlertDismissClickListener extends ThrottledClickListener {

    final BottomAlertDialog dialog;

    AlertDismissClickListener(BottomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View view) {
        dialog.finish();
    }
}
