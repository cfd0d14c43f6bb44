/*
 * Fragment for a processing screen with a Lottie animation, a status line, and an animated counter
 * with a unit. showNumber shows the number group, fades the number and unit in, and counts from
 * zero up to the target while reporting to the caller's listener. The counter is paused in onStop,
 * resumed in onResume and cancelled in onDestroy. The Lottie animation is cancelled when the view
 * is destroyed.
 */
package com.lanreno.ramoptimizer.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.views.AnimationTextViewScan;
import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import unnamed.BaseFragment;

public class ProcessingFragment extends BaseFragment {

	@BindView(R.id.lottieAnimationView)
	LottieAnimationView lottieAnimationView;
	@BindView(R.id.groupNumber)
	Group groupNumber;
	@BindView(R.id.layout_toolbar)
	ViewGroup layoutToolbar;
	@BindView(R.id.tv_number)
	AnimationTextViewScan tvNumber;
	@BindView(R.id.tv_unit)
	TextView tvUnit;
	@BindView(R.id.tv_status)
	TextView tvStatus;
	@Override
	protected void setupViews() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.da;
	}

	/**
	 * Tells whether the counter animation has not finished yet.
	 */
	public boolean isCounting() {
		return tvNumber.isRunning();
	}

	public void showNumber(int number, AnimationTextViewScan.ValueListener animCompletedListener) {
		groupNumber.setVisibility(View.VISIBLE);
		AnimationBuilder animator = ViewAnimator.animate(tvNumber, tvUnit);
		// Five alpha steps over only 50 ms make the fade-in look almost instant.
		animator.property("alpha", 0F, 0.25F, 0.5F, 0.75F, 1F);
		animator.duration(50);
		animator.start();
		tvNumber.animateRange(0, number);
		// The duration grows with the target at 100 ms per unit: for example, 30 counts up over
		// 3000 ms, and 0 gives zero duration.
		tvNumber.setDuration(number * 100);
		tvNumber.setListener(animCompletedListener);
	}

	public void setStatus(String status) {
		tvStatus.setText(status);
	}


	public void setUnit(String s) {
		tvUnit.setText(s);
		// The unit is shown here, and the toolbar back handler in the binding hides it again.
		tvUnit.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroy() {
		// The counter is stopped before super.onDestroy, so no animation update runs on a
		// destroyed fragment.
		tvNumber.cancelAnimation();
		tvNumber.clearAnimation();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Errors from cancelling the animation are only printed, so onDestroyView does not throw
		// once super has run.
		try {
			lottieAnimationView.cancelAnimation();
			lottieAnimationView.destroyDrawingCache();
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		tvNumber.resumeAnimation();
		super.onResume();
	}

	@Override
	public void onStop() {
		// Pausing in onStop pairs with resuming in onResume, so the count stops while the screen
		// is hidden.
		tvNumber.pauseAnimation();
		super.onStop();
	}
}
