/*
 * Receives connectivity broadcasts for CloudTransferService and reaches the service through its
 * Callback. When a network is connected, it runs canUpload again, which refreshes the
 * notification. When it is lost and the queue is non-empty, it stops the transfer through
 * handleNetworkLost. Both cases end with a UI update of the stored queue and state.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver extends BroadcastReceiver {

    private Callback callback;

    public ConnectivityReceiver setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky broadcast delivered at registration is skipped, so only later changes act.
        if (callback != null && !isInitialStickyBroadcast()) {
            boolean isConnected = false;

            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                isConnected = activeNetwork != null && activeNetwork.isConnected();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            try {
                if (isConnected) {
                    CloudTransferService transferService = callback.getService();
                    boolean isOnWifi = transferService.canUpload();

                    transferService.updateUi(transferService.getUploadQueue(), transferService.uploadState);
                } else {

                    CloudTransferService transferService = callback.getService();

                    if (!transferService.isQueueEmpty()) {
                        CloudTransferService.handleNetworkLost(transferService, transferService);
                    }

                    transferService.updateUi(transferService.getUploadQueue(), transferService.uploadState);
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives the receiver access to the service it reports connectivity changes to
     */
    public interface Callback {
        CloudTransferService getService();
    }
}
