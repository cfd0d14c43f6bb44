/*
 * Runnable that opens the original-photo bottom sheet under the tag "original_photo". onResume
 * posts it with a 500 ms delay.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

public final class DelayedOriginalPhotoDialog implements Runnable {
    public final PhotoOptimizeActivity activity;

    @Override
    public final void run() {
        PhotoOptimizeActivity activity = this.activity;
        new OriginalPhotoBottomDialogFragment().show(activity.getSupportFragmentManager(), "original_photo");
    }

    public DelayedOriginalPhotoDialog(PhotoOptimizeActivity activity) {
        this.activity = activity;
    }
}
