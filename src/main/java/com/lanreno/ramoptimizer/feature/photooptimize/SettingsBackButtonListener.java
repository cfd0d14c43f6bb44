/*
 * Makes the settings screen's back button behave like the system Back key.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import android.view.View;

public final class SettingsBackButtonListener implements View.OnClickListener {
    public final PhotoOptimizeSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public SettingsBackButtonListener(PhotoOptimizeSettingsActivity activity) {
        this.activity = activity;
    }
}
