/*
 * Restarts a LoopAnimationController's animators on each natural end. After notifying
 * onLoopFinished, it starts the switch animator once if a switch is pending, clearing the flag
 * first, and otherwise starts the loop animator again. The cancelled flag is cleared on start and
 * set on cancel, so a cancelled run restarts nothing.
 */
package unnamed;

import android.animation.Animator;

class LoopAnimatorListener implements Animator.AnimatorListener {
    boolean cancelled;
    final LoopAnimationController owner;

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    LoopAnimatorListener(LoopAnimationController controller) {
        this.owner = controller;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            LoopAnimationController.onLoopFinished(this.owner);
            if (this.owner.switchPending) {
                this.owner.switchPending = false;
                this.owner.switchAnimator.start();
                return;
            }
            this.owner.loopAnimator.start();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        this.cancelled = false;
    }
}
