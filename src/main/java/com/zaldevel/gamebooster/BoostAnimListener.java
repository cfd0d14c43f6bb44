/*
 * Dismisses the boost overlay when the animation it listens to ends.
 */
package com.zaldevel.gamebooster;

import android.view.animation.Animation;

class BoostAnimListener implements Animation.AnimationListener {

    final BoostOverlay overlay;

    BoostAnimListener(BoostOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // BoostOverlay attaches this listener to the rocket's exit slide, so the overlay closes
        // once the rocket has left.
        overlay.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
