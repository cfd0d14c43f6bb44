/*
 * Drives the solved-mode exit of BatterySaverSolvingActivity. When the animation starts it sets
 * the shared flag, so the 2-second fallback skips. On the first repeat it stops the animation and
 * opens the result.
 */
package com.lanreno.ramoptimizer.feature.batterysaver;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

class SolvingAnimationListener extends AnimatorListenerAdapter {

    final BatterySaverSolvingActivity activity;
    final AtomicBoolean solved;

    SolvingAnimationListener(BatterySaverSolvingActivity activity, AtomicBoolean solved) {
        this.activity = activity;
        this.solved = solved;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        // Stops further loops before the screen is left.
        activity.binding.animationView.setRepeatCount(0);
        activity.binding.animationView.cancelAnimation();
        activity.showResultAndFinish();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        solved.set(true);
    }
}
