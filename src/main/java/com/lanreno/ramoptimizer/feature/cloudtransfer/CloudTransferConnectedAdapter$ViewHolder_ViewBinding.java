/*
 * Binds one connected-account row's views into its view holder and routes the logout button's
 * clicks to the holder's onViewClicked. Views are found by id in the row; a missing id or wrong
 * type throws with the quoted field description. The logout button is kept in a private field so
 * unbind can remove its listener after the holder's fields are nulled, and a second unbind throws.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class CloudTransferConnectedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloudTransferConnectedAdapter.ViewHolder target;

  private View viewLogout;

  /**
   * Runs once per holder, from ButterKnife.bind in the holder's constructor.
   */
  public CloudTransferConnectedAdapter$ViewHolder_ViewBinding(
      final CloudTransferConnectedAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
    target.tvLabelCloudTransfer = Utils.findRequiredViewAsType(source, R.id.label_cloud_transfer, "field 'tvLabelCloudTransfer'", AppCompatTextView.class);
    target.tvConnectedEmail = Utils.findRequiredViewAsType(source, R.id.tv_connected_email, "field 'tvConnectedEmail'", AppCompatTextView.class);
    // The logout button has no holder field, so this binding keeps the only reference used to
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'onViewClicked'");
    viewLogout = view;
    // Debounced, so a rapid double tap opens the confirmation dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CloudTransferConnectedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so calling unbind again throws instead of repeating the cleanup.
    this.target = null;

    target.ivIcon = null;
    target.tvLabelCloudTransfer = null;
    target.tvConnectedEmail = null;

    // Detaching the listener stops clicks from reaching a holder whose fields are already null.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
