/*
 * Binds the dialog's settings button. A click records the auto-start request in AppPreferences,
 * opens the auto-start settings and then dismisses the dialog. unbind removes the listener and
 * must be called only once.
 */
package com.lanreno.ramoptimizer.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.AutoStartUtils;

import unnamed.BaseDialog;

public class AutoStartPermissionDialog_ViewBinding implements Unbinder {
	private AutoStartPermissionDialog target;

	private View settingsPermissionView;

	public AutoStartPermissionDialog_ViewBinding(AutoStartPermissionDialog target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the layout lacks this button; the description string names
		// the handler in that error.
		view = Utils.findRequiredView(source, R.id.btn_settings_permission, "method 'openStartInBackgroundPermission'");
		settingsPermissionView = view;
		// DebouncingOnClickListener ignores a quick second click, so one tap does not open
		// settings twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				BaseDialog dialog = target;
				// The order is: mark the request, open settings, then dismiss the dialog, all
				// using the dialog's own context.
				AppPreferences.getInstance(dialog.getDialogContext()).markRequestAutoStartPermission();
				AutoStartUtils.startAutoStartSettings(dialog.getDialogContext());
				dialog.dismissDialog();
			}
		});
	}

	@Override
	public void unbind() {
		// target is cleared on the first call, so a second unbind reaches this check and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		settingsPermissionView.setOnClickListener(null);
		settingsPermissionView = null;
	}
}
