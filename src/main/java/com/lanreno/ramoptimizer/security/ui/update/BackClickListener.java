/*
 * Forwards a click on the toolbar back button to the update activity's onBackPressed, so it
 * behaves like the system back key.
 */
package com.lanreno.ramoptimizer.security.ui.update;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final VirusDatabaseUpdateActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(VirusDatabaseUpdateActivity activity) {
        this.activity = activity;
    }
}
