/*
 * Click handler for the purchase screen's back button; it sends the tap through
 * PurchaseActivity.onBackPressed, so the promo check still runs.
 */
package com.lanreno.ramoptimizer.billing;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    private final PurchaseActivity activity;

    public BackClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PurchaseActivity activity = this.activity;

        activity.onBackPressed();
    }
}
