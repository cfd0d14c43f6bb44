/*
 * ButterKnife binding for PermissionDialog. It fills the logo, button and content fields and sends
 * debounced button clicks to onShowPermission and cancel clicks to cancel(). unbind clears those
 * fields and listeners once.
 */
package com.lanreno.ramoptimizer.utils;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  private PermissionDialog target;

  private View viewShowPermission;

  private View viewCancel;

  public PermissionDialog_ViewBinding(PermissionDialog target, View source) {
    this.target = target;

    View view;
    target.ivLogoPermission = Utils.findRequiredViewAsType(source, R.id.iv_logo_permission, "field 'ivLogoPermission'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_show_permission, "field 'btShowPermission' and method 'onShowPermission'");
    // The view is looked up once and then cast, so the same view serves as the field and carries
    // the click listener.
    target.btShowPermission = Utils.castView(view, R.id.bt_show_permission, "field 'btShowPermission'", AppCompatTextView.class);
    viewShowPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowPermission(p0);
      }
    });
    target.tvContentPermission = Utils.findRequiredViewAsType(source, R.id.tv_content_permission, "field 'tvContentPermission'", AppCompatTextView.class);
    // bt_cancel is required, so both dialog layouts must include it.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses cancel() rather than dismiss(), so any OnCancelListener set on the dialog runs
        // before it closes.
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionDialog target = this.target;
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is nulled; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogoPermission = null;
    target.btShowPermission = null;
    target.tvContentPermission = null;

    viewShowPermission.setOnClickListener(null);
    viewShowPermission = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
