/*
 * Fills the fragment's view fields from the inflated layout and attaches the toolbar back button.
 * The back button hides the unit text and then passes the press to the activity's back handling.
 * unbind clears the target, so a second call throws; it also nulls the counter, unit, status,
 * group and Lottie fields and removes the click listener.
 */
package com.lanreno.ramoptimizer.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.views.AnimationTextViewScan;
import com.airbnb.lottie.LottieAnimationView;

public class ProcessingFragment_ViewBinding implements Unbinder {
	private ProcessingFragment target;

	private View toolbarBackView;

	public ProcessingFragment_ViewBinding(final ProcessingFragment target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if its id is missing or the view has the wrong type, so the layout
		// must contain all six of these views.
		target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", ViewGroup.class);
		target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", AnimationTextViewScan.class);
		target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
		target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
		target.groupNumber = Utils.findRequiredViewAsType(source, R.id.groupNumber, "field 'groupNumber'", Group.class);
		target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
		// The description string names the handler in ButterKnife's error if the back button is
		// absent.
		view = Utils.findRequiredView(source, R.id.bt_toolbar_back, "method 'back'");
		toolbarBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				ProcessingFragment fragment = target;
				// This undoes the visibility that setUnit turns on, before the activity handles
				// the back press.
				fragment.tvUnit.setVisibility(View.GONE);
				// requireActivity throws if the fragment is no longer attached when the click
				// arrives.
				fragment.requireActivity().onBackPressed();
			}
		});
	}

	@Override
	public void unbind() {
		ProcessingFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvNumber = null;
		target.tvUnit = null;
		target.tvStatus = null;
		target.groupNumber = null;
		target.lottieAnimationView = null;

		// The click handler holds the fragment, so removing it drops the button's last reference
		// to that fragment.
		toolbarBackView.setOnClickListener(null);
		toolbarBackView = null;
	}
}
