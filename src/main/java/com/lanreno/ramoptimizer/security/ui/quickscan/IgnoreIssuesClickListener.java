/*
 * Sends a click on the toolbar's navigation button to the activity's back handling, which opens
 * the deep-scan result screen and finishes the activity.
 */
package com.lanreno.ramoptimizer.security.ui.quickscan;

import android.view.View;

public final class IgnoreIssuesClickListener implements View.OnClickListener {
    public final IgnoreIssuesActivity activity;

    public IgnoreIssuesClickListener(IgnoreIssuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
