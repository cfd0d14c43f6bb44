/*
 * Completes a delete on the audio detail screen. It reloads the audio, resets the action views,
 * shows a toast and dismisses the loading dialog. It then closes the screen if the adapter has no
 * items left.
 */
package com.lanreno.ramoptimizer.feature.media;

import android.widget.Toast;

import com.lanreno.ramoptimizer.R;

import unnamed.LoadingDialog;

public final class DeleteCompleteTask implements Runnable {

    public final AudioDetailScanCallback host;

    public DeleteCompleteTask(AudioDetailScanCallback callback) {
        this.host = callback;
    }

    @Override
    public final void run() {
        AudioDetailScanCallback callback = this.host;
        AudioDetailActivity activity = callback.activity;

        activity.loadAudio();
        callback.activity.resetActionViews();
        Toast.makeText(callback.activity, R.string.media_delete_complete, Toast.LENGTH_SHORT).show();

        LoadingDialog.getInstance().dismiss(callback.activity);
        // The item count is read after loadAudio has returned. If the adapter then reports 0
        // items, the activity finishes.
        if (callback.activity.adapter.getItemCount() <= 0) {
            callback.activity.finish();
        }
    }
}
