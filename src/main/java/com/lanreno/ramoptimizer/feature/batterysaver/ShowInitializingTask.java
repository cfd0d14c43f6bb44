/*
 * Runnable posted to the UI thread when the scan starts. It sets the processing fragment's status
 * to the initializing text.
 */
package com.lanreno.ramoptimizer.feature.batterysaver;


import com.lanreno.ramoptimizer.R;

public final class ShowInitializingTask implements Runnable {
    public final BatterySaverActivity activity;

    public ShowInitializingTask(BatterySaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.processingFragment.setStatus(activity.getString(R.string.all_initializing));
    }
}
