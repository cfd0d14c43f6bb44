/*
 * Sends a toolbar click on the policy screen to the activity's back handling, which by default
 * closes the screen.
 */
package com.lanreno.ramoptimizer.feature.aboutus;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final PolicyActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(PolicyActivity policyActivity) {
        this.activity = policyActivity;
    }
}
