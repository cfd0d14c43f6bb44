/*
 * Supplies a one-second ValueAnimator that runs from 300 down to 20 on a decelerating curve, so
 * values fall fast at first and slow near 20. The constructor wires in both listeners; the caller
 * starts the animator through getAnimator().
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

public class DecelAnimator implements AnimatorSource {
    private ValueAnimator animator = ValueAnimator.ofFloat(300, 20);

    DecelAnimator(ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener listener) {
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(1000);
        animator.addUpdateListener(updateListener);
        animator.addListener(listener);
    }

    @Override
    public ValueAnimator getAnimator() {
        return animator;
    }
}
