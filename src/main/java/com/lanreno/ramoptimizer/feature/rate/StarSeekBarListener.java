/*
 * Connects the seek bar to RatingStarView. Each progress change updates the view's shared progress
 * field and its stars at once. Releasing the bar posts a StarSelectRunnable 400 ms later to report
 * the rating. Ratings are progress plus one, so progress 0 gives one star and progress 4 gives
 * five.
 */
package com.lanreno.ramoptimizer.feature.rate;

import android.widget.SeekBar;

/**
 * Seek bar listener class, which is responsible
 * to display the selected star/progress.
 */
class StarSeekBarListener
        implements SeekBar.OnSeekBarChangeListener {
    final RatingStarView view;
    /**
     * Set on the first progress change and never cleared. After any change, onStopTrackingTouch
     * therefore skips its own setRating.
     */
    boolean userDragged;

    StarSeekBarListener(RatingStarView view) {
        this.view = view;
        userDragged = false;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar,
                                  final int progress, final boolean fromUser) {
        userDragged = true;
        view.progress = progress;
        // Example: progress 2 selects three stars.
        view.setRating(view.progress + 1);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        final int progress = view.progress + 1;

        // Covers a touch that has not changed progress yet; at progress 0 it still selects one
        // star.
        if (!userDragged) {
            view.setRating(progress);
        }

        // The runnable captures this rating now, but it reads progress again when it runs.
        view.handler.postDelayed(
                new StarSelectRunnable(StarSeekBarListener.this, progress),
                400L);
    }
}
