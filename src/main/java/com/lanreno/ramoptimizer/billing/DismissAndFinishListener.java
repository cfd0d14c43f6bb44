/*
 * Click handler for the retry dialog's exit button: it closes the dialog and then finishes the
 * purchase screen behind it.
 */
package com.lanreno.ramoptimizer.billing;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissAndFinishListener implements View.OnClickListener {
    private final PurchaseActivity activity;
    private final Dialog dialog;

    public DismissAndFinishListener(PurchaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;

        Dialog dialog = this.dialog;

        // The dialog is dismissed first so it does not outlive the activity that owns its window.
        dialog.dismiss();
        activity.finish();
    }
}
