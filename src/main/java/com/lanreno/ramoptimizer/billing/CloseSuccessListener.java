/*
 * Click handler that finishes the PurchaseSuccessActivity it was built with; that activity
 * attaches it to its close button, so a tap leaves the success screen.
 */
package com.lanreno.ramoptimizer.billing;

import android.view.View;

public final class CloseSuccessListener implements View.OnClickListener {
    private final PurchaseSuccessActivity activity;

    public CloseSuccessListener(PurchaseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PurchaseSuccessActivity activity = this.activity;

        activity.finish();
    }
}
