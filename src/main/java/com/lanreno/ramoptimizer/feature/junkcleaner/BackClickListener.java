/*
 * Forwards a tap to the auto-clean settings screen's onBackPressed, so the button acts like the
 * system Back key.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final AutoCleanSettingsActivity activity;

    public BackClickListener(AutoCleanSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
