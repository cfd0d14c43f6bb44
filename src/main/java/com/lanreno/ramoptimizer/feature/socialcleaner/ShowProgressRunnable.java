/*
 * Runnable that makes the activity's layoutProgress visible; it touches a view directly, so it has
 * to run on the UI thread.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.view.View;

import unnamed.SocialCleanerBinding;

public final class ShowProgressRunnable implements Runnable {
    public final SocialCleanerActivity activity;

    public ShowProgressRunnable(SocialCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((SocialCleanerBinding) this.activity.binding).layoutProgress.setVisibility(View.VISIBLE);
    }
}
