/*
 * Closes the about screen when its toolbar back button is clicked.
 */
package com.lanreno.ramoptimizer.feature.aboutus;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public FinishClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }
}
