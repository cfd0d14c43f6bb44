/*
 * Click handler that forwards every tap to the BigFileActivity's onBackPressed, the same call the
 * system back action makes.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final BigFileActivity activity;

    public BackClickListener(BigFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View p0) {
        activity.onBackPressed();
    }
}
