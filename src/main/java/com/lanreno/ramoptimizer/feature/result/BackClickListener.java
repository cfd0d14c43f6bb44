/*
 * Forwards a click from the toolbar back button, where ResultActivity installs it, to the
 * activity's onBackPressed so the interstitial-or-finish handling runs.
 */
package com.lanreno.ramoptimizer.feature.result;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final ResultActivity activity;

    @Override
    public final void onClick(View view) {
         activity.onBackPressed();
    }

    public BackClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }
}
