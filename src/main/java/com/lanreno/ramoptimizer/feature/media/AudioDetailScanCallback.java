/*
 * Receives the outcome of a StorageUtils delete started from the audio detail screen. A permission
 * request or an error only dismisses the loading dialog, while success schedules
 * DeleteCompleteTask.
 */
package com.lanreno.ramoptimizer.feature.media;

import java.util.Set;

import unnamed.LoadingDialog;
import unnamed.StorageUtils;

class AudioDetailScanCallback implements StorageUtils.DeleteCallback {

    final AudioDetailActivity activity;

    AudioDetailScanCallback(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRequired() {
        LoadingDialog.getInstance().dismiss(activity);
    }

    @Override
    public void onDeleted(Set<String> paths) {
        // The completion task runs on the activity's handler 500 ms later. Until then the loading
        // dialog stays up.
        activity.handler.postDelayed(new DeleteCompleteTask(this), 500L);
    }

    @Override
    public void onError(String error) {
        LoadingDialog.getInstance().dismiss(activity);
    }
}
