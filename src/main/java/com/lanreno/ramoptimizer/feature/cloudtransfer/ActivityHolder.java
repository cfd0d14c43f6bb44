/*
 * Wraps the cloud transfer activity so the connected-accounts adapter can reach it through its
 * provider interface.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer;

public final class ActivityHolder implements CloudTransferConnectedAdapter.ActivityProvider {
    public final CloudTransferActivity activity;

    public ActivityHolder(CloudTransferActivity cloudTransferActivity) {
        this.activity = cloudTransferActivity;
    }
}
