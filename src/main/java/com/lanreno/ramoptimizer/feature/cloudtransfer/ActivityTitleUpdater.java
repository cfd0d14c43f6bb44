/*
 * A Runnable that, when run, makes the activity's header action button clickable again, using the
 * activity reference it holds.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer;

public final class ActivityTitleUpdater implements Runnable {
    public final CloudTransferActivity activity;

    public ActivityTitleUpdater(CloudTransferActivity cloudTransferActivity) {
        this.activity = cloudTransferActivity;
    }

    @Override
    public final void run() {
        this.activity.btHeaderAction.setClickable(true);
    }
}
