/*
 * Counts a TextView through an integer range with a ValueAnimator, writing each frame's value
 * either as-is or through a format string. When a run ends, the final value goes to an optional
 * ValueListener. The animating flag, set by the start and end callbacks, stops animateRange() from
 * restarting a run already in progress. reset() cancels the current animator and builds a new one,
 * which also brings the duration back to 1000 ms.
 */
package com.lanreno.ramoptimizer.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AnimationTextViewScan extends AppCompatTextView {

    /**
     * Set in onAnimationStart and cleared in onAnimationEnd. cancel() also leads to
     * onAnimationEnd, so cancelling clears the flag too.
     */
    private boolean animating = false;

    private ValueAnimator animator;
    private ValueListener listener;
    private String format;

    public AnimationTextViewScan(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setupAnimator();
    }

    private void setupAnimator() {
        animator = new ValueAnimator();
        animator.addUpdateListener(this::updateText);

        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                if (listener == null) return;
                animator.getAnimatedValue();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (listener == null) return;
                // A cancelled run also reaches this callback, so the listener receives whatever
                // value was current at that point.
                listener.onValue(animator.getAnimatedValue());
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.setDuration(1000);
    }

    public void animateRange(int from, int to) {
        // Calls made during a run are dropped rather than queued. For example, animateRange(0, 80)
        // called mid-run has no effect.
        if (animating) return;
        animator.setIntValues(from, to);
        animator.start();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * The value is turned into a String before formatting, so the format needs a %s placeholder;
     * %d would throw IllegalFormatConversionException.
     */
    public void updateText(ValueAnimator animation) {
        if (listener != null) {
            animation.getAnimatedValue();
        }
        Object value = animation.getAnimatedValue();
        String displayValue = String.valueOf(value);
        if (TextUtils.isEmpty(format)) {
            super.setText(displayValue);
        } else {
            super.setText(String.format(format, displayValue));
        }

    }

    public void pauseAnimation() {
        if (animator != null) {
            animator.pause();
        }
    }

    /**
     * The new animator drops any duration set earlier. cancelAnimation() still runs on the old
     * animator, so its end callback can report a value before it is replaced.
     */
    public void reset() {
        animating = false;
        cancelAnimation();
        clearAnimation();
        setupAnimator();
    }

    public void resumeAnimation() {
        if (animator != null) {
            animator.resume();
        }
    }

    public AnimationTextViewScan setDuration(long mills) {
        animator.setDuration(mills);
        return this;
    }

    public AnimationTextViewScan setListener(ValueListener listener) {
        this.listener = listener;
        return this;
    }

    public AnimationTextViewScan setFormat(String format) {
        this.format = format;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the update callbacks once the view has left the window.
        cancelAnimation();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public static abstract class ValueListener {
        public abstract void onValue(Object timeValue);
    }


}
