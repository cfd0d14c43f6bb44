/*
 * Scrolls the feedback form to its bottom 300 ms after the free-text field gains focus; losing
 * focus does nothing.
 */
package com.lanreno.ramoptimizer.feature.menu;

import android.view.View;

public final class FeedbackFocusListener implements View.OnFocusChangeListener {
    private final FeedbackActivity activity;

    public FeedbackFocusListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        FeedbackActivity activity = this.activity;
        if (z) {
            activity.binding.scrollView.postDelayed(new ScrollToBottomRunnable(activity), 300);
        }
    }
}
