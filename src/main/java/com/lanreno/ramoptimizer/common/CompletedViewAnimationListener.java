/*
 * Forwards an Animator's end event to the CompletedView it was built with, calling that view's
 * completeListener if one is set.
 */
package com.lanreno.ramoptimizer.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// Notifies the completion listener once the completed animation ends.
class CompletedViewAnimationListener extends AnimatorListenerAdapter {
    final CompletedView view;

    CompletedViewAnimationListener(CompletedView view) {
        this.view = view;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The listener is read when the animation ends, so a change made during playback takes
        // effect.
        if (view.completeListener != null) {
            view.completeListener.onComplete();
        }
    }
}
