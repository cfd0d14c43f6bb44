/*
 * Fills the dialog's RecyclerView field from the inflated layout by id, and nulls it on unbind.
 * ButterKnife.bind in onCreateView creates this binding, so the field is set before the layout
 * manager and adapter are applied.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.chooser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class CloudTransferChooseAccountDialog_ViewBinding implements Unbinder {
  private CloudTransferChooseAccountDialog target;

  public CloudTransferChooseAccountDialog_ViewBinding(CloudTransferChooseAccountDialog target,
      View source) {
    this.target = target;

    target.rvCloudTransferAccount = Utils.findRequiredViewAsType(source, R.id.rv_cloud_transfer_account, "field 'rvCloudTransferAccount'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CloudTransferChooseAccountDialog target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCloudTransferAccount = null;
  }
}
