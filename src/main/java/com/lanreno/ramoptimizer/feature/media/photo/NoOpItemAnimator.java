package com.lanreno.ramoptimizer.feature.media.photo;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The only override finishes each added holder at once and always returns false, so new cells
 * appear without the fade-in.
 */
class NoOpItemAnimator extends DefaultItemAnimator {
    NoOpItemAnimator(MediaPhotoActivity mediaPhotoActivity) {}

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        dispatchAddFinished(holder);
        return false;
    }
}
