/*
 * Click listener that forwards to the activity's onBackPressed, so the toolbar back arrow runs the
 * same interstitial check as the system back key.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import android.view.View;

public final class BackButtonListener implements View.OnClickListener {
    public final DeepCleanActivity activity;

    public BackButtonListener(DeepCleanActivity deepCleanActivity) {
        this.activity = deepCleanActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
