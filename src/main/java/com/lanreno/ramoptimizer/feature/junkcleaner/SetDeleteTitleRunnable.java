/*
 * Sets the clean screen's title to the delete-file string resource. The activity is reached
 * through the clean listener's activity field at the moment this runs.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import com.lanreno.ramoptimizer.R;

public final class SetDeleteTitleRunnable implements Runnable {
    public final JunkCleanerNowActivity.CleanListener host;

    @Override
    public final void run() {
        JunkCleanerNowActivity junkCleanerNowActivity = this.host.activity;
        junkCleanerNowActivity.binding.tvTitle.setText(junkCleanerNowActivity.getString(R.string.junk_delete_file_title));
    }

    public SetDeleteTitleRunnable(final JunkCleanerNowActivity.CleanListener listener) {
        super();
        this.host = listener;
    }
}
