/*
 * Routes the back button's click into the result activity's own onBackPressed handling.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

import android.view.View;

/**
 * Click listener for back button.
 */
public final class BackClickListener implements View.OnClickListener {
    public final DeepScanResultActivity activity;

    public BackClickListener(DeepScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
