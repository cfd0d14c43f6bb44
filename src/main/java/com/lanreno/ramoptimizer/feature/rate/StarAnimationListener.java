/*
 * Stop listener for each intro pulse. For every step but the last it does nothing. For the last
 * star it starts a bounce and chains StarAnimationEndListener, which re-enables the seek bar and
 * clears the stars when the bounce ends.
 */
package com.lanreno.ramoptimizer.feature.rate;

import android.view.View;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.Objects;

public final class StarAnimationListener implements AnimationListener.Stop {

    public final RatingStarView starView;
    public final View anchorView;
    public final boolean animate;

    @Override
    public final void onStop() {
        RatingStarView thisNow = this.starView;
        View anchorNow = this.anchorView;
        boolean animateNow = this.animate;
        // Fails fast if the listener was built without a view.
        Objects.requireNonNull(thisNow);
        if (animateNow) {
            try {
                AnimationBuilder viewAnimator = ViewAnimator.animate(anchorNow);
                // Keyframes in pixels: rest, a 30 px rise, back, a 15 px rise, back. repeatCount 1
                // asks for one repeat of the one-second bounce.
                viewAnimator.property("translationY", 0.0f, 0.0f, -30.0f, 0.0f, -15.0f, 0.0f, 0.0f);
                viewAnimator.repeatCount(1);
                viewAnimator.onStop(new com.lanreno.ramoptimizer.feature.rate.StarAnimationEndListener(thisNow));
                viewAnimator.duration(1000L);
                viewAnimator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public StarAnimationListener(RatingStarView starView, View anchorView, boolean animate) {
        this.starView = starView;
        this.anchorView = anchorView;
        this.animate = animate;
    }

}
