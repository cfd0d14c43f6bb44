// Small working replacement of ViewAnimator's AnimationBuilder (com.github.florent37:viewanimator,
// not served by Maven Central): collects property animations for the views and starts them together.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {

    private final View[] views;
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private long duration = 300L;
    private long startDelay;
    private int repeatCount;
    private int repeatMode = ValueAnimator.RESTART;
    private AnimationListener.Start onStart;
    private AnimationListener.Stop onStop;

    AnimationBuilder(View... views) {
        this.views = views;
    }

    public AnimationBuilder property(String propertyName, float... values) {
        for (View view : views) {
            if (view != null) animators.add(ObjectAnimator.ofFloat(view, propertyName, values));
        }
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder startDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    /** ValueAnimator.INFINITE repeats for ever. */
    public AnimationBuilder repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    /** ValueAnimator.RESTART or ValueAnimator.REVERSE. */
    public AnimationBuilder repeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start onStart) {
        this.onStart = onStart;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop onStop) {
        this.onStop = onStop;
        return this;
    }

    public ViewAnimator start() {
        List<Animator> list = new ArrayList<>();
        for (ObjectAnimator animator : animators) {
            animator.setRepeatCount(repeatCount);
            animator.setRepeatMode(repeatMode);
            list.add(animator);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(list);
        set.setDuration(duration);
        set.setStartDelay(startDelay);
        return ViewAnimator.start(set, onStart, onStop);
    }
}
