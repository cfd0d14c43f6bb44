/*
 * Opens the ignore-issues screen in deep scan mode and closes the result screen.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

import android.content.Intent;
import android.view.View;

import com.lanreno.ramoptimizer.security.ui.quickscan.IgnoreIssuesActivity;

/**
 * Click listener for "Ignore Issues" button.
 */
public final class IgnoreIssuesClickListener implements View.OnClickListener {
    public final DeepScanResultActivity activity;

    public IgnoreIssuesClickListener(DeepScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DeepScanResultActivity activity = this.activity;
        Intent intent = new Intent(activity, IgnoreIssuesActivity.class);
        // The flag tells the ignore-issues screen that the request comes from a deep scan rather
        // than a quick scan.
        intent.putExtra("is_deep_scaning", true);
        activity.startActivity(intent);
        // resultState is reset to 0 before finish, so closing the screen this way is not treated
        // as a pending result.
        activity.resultState = 0;
        activity.finish();
    }
}
