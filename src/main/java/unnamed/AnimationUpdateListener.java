/*
 * Maps each animator tick onto the holder's start and end values, so the holder's current value
 * follows the animation.
 */
package unnamed;

import android.animation.ValueAnimator;

class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final AnimatedValueHolder animation;

	AnimationUpdateListener(AnimatedValueHolder animation) {
		this.animation = animation;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		float fraction = com.bytedance.sdk.openadsdk.common.e.L(animator);
		// Linear blend from the holder's start toward its end value, e.g. start 10, end 30,
		// fraction 0.25 gives 10 + 0.25 × 20 = 15.
		float f = animation.startValue + (fraction * (animation.endValue - animation.startValue));
		animation.setCurrentValue(f);
	}
}
