/*
 * Binds OriginalPhotoBottomDialogFragment's views for ButterKnife. The constructor finds each
 * required view in source and stores viewLine, layoutCloudTransfer and rvCloudTransfer on the
 * fragment. It also gives the three rows debounced click listeners that call onViewClicked. The
 * binding keeps its own references to the three clickable views, so unbind can detach their
 * listeners and clear the fragment's fields.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class OriginalPhotoBottomDialogFragment_ViewBinding implements Unbinder {
	private OriginalPhotoBottomDialogFragment target;

	/**
	 * Kept only so unbind can remove the click listeners.
	 */
	private View viewLayoutCloudTransfer;
	private View viewLayoutDelete;
	private View viewLayoutKeepOriginal;

	@UiThread
	public OriginalPhotoBottomDialogFragment_ViewBinding(final OriginalPhotoBottomDialogFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the quoted description when the layout lacks the id.
		target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
		view = Utils.findRequiredView(source, R.id.layout_cloud_transfer, "field 'layoutCloudTransfer' and method 'onViewClicked'");
		target.layoutCloudTransfer = Utils.castView(view, R.id.layout_cloud_transfer, "field 'layoutCloudTransfer'", ConstraintLayout.class);
		viewLayoutCloudTransfer = view;
		// DebouncingOnClickListener drops repeat clicks that arrive before its reset runs, so a
		// quick double tap triggers one call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.rvCloudTransfer = Utils.findRequiredViewAsType(source, R.id.rv_cloud_transfer, "field 'rvCloudTransfer'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onViewClicked'");
		// The cast result is discarded and only checks the view's type, since the fragment keeps
		// no field for this row.
		Utils.castView(view, R.id.layout_delete, "field 'layoutDelete'", ConstraintLayout.class);
		viewLayoutDelete = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_keep_original, "field 'layoutKeepOriginal' and method 'onViewClicked'");
		Utils.castView(view, R.id.layout_keep_original, "field 'layoutKeepOriginal'", ConstraintLayout.class);
		viewLayoutKeepOriginal = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		OriginalPhotoBottomDialogFragment target = this.target;
		// A second unbind throws instead of clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewLine = null;
		target.layoutCloudTransfer = null;
		target.rvCloudTransfer = null;

		viewLayoutCloudTransfer.setOnClickListener(null);
		viewLayoutCloudTransfer = null;
		viewLayoutDelete.setOnClickListener(null);
		viewLayoutDelete = null;
		viewLayoutKeepOriginal.setOnClickListener(null);
		viewLayoutKeepOriginal = null;
	}
}
