// Small working replacement of ViewAnimator (com.github.florent37:viewanimator, not served by Maven
// Central): animate(views) gives a builder of property animations played together.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public class ViewAnimator {

    private final AnimatorSet animatorSet;

    ViewAnimator(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }

    public void cancel() {
        animatorSet.cancel();
    }

    static ViewAnimator start(AnimatorSet set, final AnimationListener.Start onStart,
                              final AnimationListener.Stop onStop) {
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (onStart != null) onStart.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onStop != null) onStop.onStop();
            }
        });
        set.start();
        return new ViewAnimator(set);
    }
}
