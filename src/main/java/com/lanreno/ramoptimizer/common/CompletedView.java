/*
 * Overlay that fills its parent and plays a Lottie completion animation. The animation scales and
 * fades in from 0.4 to 1 over 500 ms, starting as soon as the view is constructed. The class is
 * abstract, so showInGroup creates an empty anonymous subclass, replaces the container's children
 * with it and stores the caller's listener on it.
 */
package com.lanreno.ramoptimizer.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreno.ramoptimizer.R;
import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public abstract class CompletedView extends FrameLayout {
	@BindView(R.id.iv_animation)
	LottieAnimationView ivAnimation;
	Listener completeListener;

	public CompletedView(Context context) {
		super(context);
		View view = inflate(getContext(), R.layout.jz, this);
		ButterKnife.bind(view, this);

		// The animation listener is given this view, so it can reach completeListener once
		// showInGroup has set it.
		ivAnimation.addAnimatorListener(new CompletedViewAnimationListener(this));

		AnimationBuilder animator = ViewAnimator.animate(ivAnimation);
		animator.property("scaleX", 0.4F, 1F);
		animator.property("scaleY", 0.4F, 1F);
		animator.property("alpha", 0.4F, 1F);
		animator.duration(500);
		animator.start();
	}

	public static void showInGroup(ViewGroup container, Listener listener) {
		// Clearing the container first leaves this completion view as its only child.
		container.removeAllViews();
		CompletedView view = new CompletedView(container.getContext()) {
		};
		// This is assigned only after the constructor has already started the animation, so
		// completeListener is null until this line runs.
		view.completeListener = listener;

		// Here -1 means MATCH_PARENT, for both width and height.
		container.addView(view, new ViewGroup.LayoutParams(-1, -1));
	}

	public interface Listener {
		void onComplete();
	}
}
