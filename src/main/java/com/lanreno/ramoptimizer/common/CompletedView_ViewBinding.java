/*
 * Finds the required Lottie view in the inflated layout and stores it in the view's field. unbind
 * clears that field and throws if it is called a second time.
 */
package com.lanreno.ramoptimizer.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;
import com.airbnb.lottie.LottieAnimationView;

public class CompletedView_ViewBinding implements Unbinder {
	private CompletedView target;

	public CompletedView_ViewBinding(CompletedView target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or if the view is not a
		// LottieAnimationView.
		target.ivAnimation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'ivAnimation'", LottieAnimationView.class);
	}

	@Override
	public void unbind() {
		// The target is copied to a local first, so the field can be cleared before the view
		// reference is dropped.
		CompletedView target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivAnimation = null;
	}
}
