/*
 * Sends a tap on the toolbar back button to ThemeActivity.onBackPressed, so a tap runs the same
 * change check as the system back key.
 */
package com.lanreno.ramoptimizer.feature.menu.theme;

import android.view.View;

public final class ThemeBackClickListener implements View.OnClickListener {
    public final ThemeActivity activity;

    public ThemeBackClickListener(ThemeActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
