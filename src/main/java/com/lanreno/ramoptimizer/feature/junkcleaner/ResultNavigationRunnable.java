/*
 * Ends the junk clean flow. If the host activity is still alive, it clears the AppSolvingManager,
 * opens a result screen of the JUNK type, resets the saved junk size to zero and finishes the
 * activity. If the activity is finishing or destroyed, it only clears the AppSolvingManager and
 * starts nothing.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import android.content.Intent;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.onboarding.ResultFirstActivity;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import unnamed.AppSolvingManager;
import unnamed.SizeFormatter;

public final class ResultNavigationRunnable implements Runnable {
    public final JunkCleanerNowActivity.CleanListener host;

    @Override
    public final void run() {
        JunkCleanerNowActivity.CleanListener listener = this.host;
        // No screen is started from a finishing or destroyed host. The manager is cleared on both
        // paths.
        if (!listener.activity.isFinishing() && !listener.activity.isDestroyed()) {
            AppSolvingManager.getInstance().clear();
            Intent intent = listener.activity.getIntent();
            // The result-first preference picks the screen. Both screens get the message extra of
            // this activity's intent and the size the clean really freed.
            String freed = SizeFormatter.formatSize(listener.activity, listener.getFreedSize());
            if (AppPreferences.getInstance(listener.activity).isResultFirst()) {
                ResultFirstActivity.start(listener.activity, intent.getStringExtra("extra_message"), freed, ResultType.JUNK);
            } else {
                ResultActivity.start(listener.activity, intent.getStringExtra("extra_message"), freed, ResultType.JUNK, false);
            }
            // The saved junk size is reset only on the live path, after the freed size has already
            // been read from the listener and formatted.
            AppPreferences.getInstance(listener.activity).setJunkSize(0L);
            listener.activity.finish();
            return;
        }
        AppSolvingManager.getInstance().clear();
    }

    /**
     * Keeps the clean listener whose activity and freed size are read when this runs.
     */
    public ResultNavigationRunnable(final JunkCleanerNowActivity.CleanListener listener) {
        super();
        this.host = listener;
    }
}
