/*
 * Routes a view click to FeedbackActivity's onBackPressed, so the button behaves like the system
 * back action.
 */
package com.lanreno.ramoptimizer.feature.menu;

import android.view.View;

public final class FeedbackBackClickListener implements View.OnClickListener {
    private final FeedbackActivity activity;

    public FeedbackBackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
