/*
 * Dialog that is cancellable and not full screen, built by inflating a layout and binding it with
 * ButterKnife. The settings button's click handling is set up by
 * AutoStartPermissionDialog_ViewBinding.
 */
package com.lanreno.ramoptimizer.common;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.lanreno.ramoptimizer.R;

import unnamed.BaseDialog;

public class AutoStartPermissionDialog extends BaseDialog {

	public AutoStartPermissionDialog(Context context) {
		super(context);
	}

	@Override
	public void initData() {

	}

	@Override
	protected View createView() {
		View view = View.inflate(getDialogContext(), R.layout.ct, null);
		// This bind creates the generated binding, which attaches the settings button's listener.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected boolean isCancelable() {
		return true;
	}
}
