package com.lanreno.ramoptimizer.feature.menu;

import android.widget.ScrollView;

public final class ScrollToBottomRunnable implements Runnable {
    private final FeedbackActivity activity;

    public ScrollToBottomRunnable(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ScrollView scrollView = this.activity.binding.scrollView;
        // The target y is the bottom of the content. ScrollView clamps it to the maximum scroll, so a
        // short form stops at its bottom.
        int bottom = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0).getBottom() : 0;
        scrollView.smoothScrollTo(0, bottom);
    }
}
