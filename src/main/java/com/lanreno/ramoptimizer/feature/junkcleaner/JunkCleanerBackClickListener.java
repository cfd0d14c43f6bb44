/*
 * Forwards a click on the junk cleaner's back control to the activity's onBackPressed, so the
 * control acts like the system back button.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import android.view.View;

public final class JunkCleanerBackClickListener implements View.OnClickListener {
    public final JunkCleanerActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public JunkCleanerBackClickListener(final JunkCleanerActivity activity) {
        super();
        this.activity = activity;
    }
}
