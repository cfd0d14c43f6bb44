/*
 * Forwards every click on its view to the given DetailSocialImageActivity's onBackPressed, so the
 * view acts as a back action.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final DetailSocialImageActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public BackClickListener(DetailSocialImageActivity activity) {
        this.activity = activity;
    }

}
