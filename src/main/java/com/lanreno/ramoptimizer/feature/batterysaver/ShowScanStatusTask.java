/*
 * Runnable posted to the UI thread once scan results arrive. It sets the processing fragment's
 * unit to the app label and its status to the battery scan text.
 */
package com.lanreno.ramoptimizer.feature.batterysaver;


import com.lanreno.ramoptimizer.R;

public final class ShowScanStatusTask implements Runnable {
    public final BatterySaverActivity activity;

    public ShowScanStatusTask(BatterySaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.processingFragment.setUnit(activity.getString(R.string.app));
        activity.processingFragment.setStatus(activity.getString(R.string.batter_scan));
    }
}
