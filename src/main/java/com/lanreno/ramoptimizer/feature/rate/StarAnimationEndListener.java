/*
 * Runs when the intro's final bounce stops. It re-enables the seek bar that animateStars disabled
 * and deselects every star, which returns the view to an unrated, interactive state.
 */
package com.lanreno.ramoptimizer.feature.rate;

import android.widget.ImageView;

import com.github.florent37.viewanimator.AnimationListener;

import java.util.Iterator;

public final class StarAnimationEndListener implements AnimationListener.Stop {

    public final RatingStarView starView;

    @Override
    public final void onStop() {
        RatingStarView thisNow = starView;
        thisNow.appCompatSeekBar.setEnabled(true);
        // The view's star list is read here, so the view must still be bound when the bounce ends.
        Iterator it = thisNow.views.iterator();
        while (it.hasNext()) {
            ((ImageView) it.next()).setSelected(false);
        }
    }

    public StarAnimationEndListener(RatingStarView starView) {
        this.starView = starView;
    }

}
