/*
 * Delayed task posted by StarSeekBarListener when the seek bar is released. It logs the captured
 * star count as an analytics event. If a listener is set on RatingStarView, it then reports the
 * current progress plus one.
 */
package com.lanreno.ramoptimizer.feature.rate;

import java.util.Objects;

import com.lanreno.ramoptimizer.utils.EventTracker;

public final class StarSelectRunnable implements Runnable {

    public final StarSeekBarListener outer;
    public final int star;

    @Override
    public final void run() {
        StarSeekBarListener thisNow = this.outer;
        int starNow = this.star;
        // Fails fast if the task was built without a seek bar listener.
        Objects.requireNonNull(thisNow);
        EventTracker.getInstance().logEvent("E_DIALOG_RATE_STAR = " + starNow);
        if (thisNow.view.listener != null) {
            // Progress is read at run time, so a drag within the 400 ms delay changes the reported
            // value, while the logged value keeps the captured star.
            thisNow.view.listener.onRatingChanged(thisNow.view.progress + 1);
        }
    }

    public StarSelectRunnable(StarSeekBarListener outer, int star) {
        this.outer = outer;
        this.star = star;
    }

}
