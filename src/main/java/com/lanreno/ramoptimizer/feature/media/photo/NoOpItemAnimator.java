package com.lanreno.ramoptimizer.feature.media.photo;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The only override passes each holder to c and always returns false.
 */
class NoOpItemAnimator extends androidx.recyclerview.widget.c {
    NoOpItemAnimator(MediaPhotoActivity mediaPhotoActivity) {}

    @Override
    public boolean r(RecyclerView.c0 holder) {
        c(holder);
        return false;
    }
}
