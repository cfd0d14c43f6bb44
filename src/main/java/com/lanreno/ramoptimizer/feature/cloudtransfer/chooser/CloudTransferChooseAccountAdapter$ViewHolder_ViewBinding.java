/*
 * Looks up the three views of an account row by id and stores them in the holder's fields, then
 * clears those fields again on unbind. The holder's constructor creates this binding through
 * ButterKnife.bind, so the fields are filled before onBindViewHolder uses them.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.chooser;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class CloudTransferChooseAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloudTransferChooseAccountAdapter.ViewHolder target;

  public CloudTransferChooseAccountAdapter$ViewHolder_ViewBinding(
      CloudTransferChooseAccountAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing one of these ids fails here rather than
    // leaving a null field.
    target.ivStorageType = Utils.findRequiredViewAsType(source, R.id.iv_storage_type, "field 'ivStorageType'", AppCompatImageView.class);
    target.tvLabelStorageAccount = Utils.findRequiredViewAsType(source, R.id.tv_label_storage_account, "field 'tvLabelStorageAccount'", AppCompatTextView.class);
    target.tvEmptyStorage = Utils.findRequiredViewAsType(source, R.id.tv_empty_storage, "field 'tvEmptyStorage'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CloudTransferChooseAccountAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStorageType = null;
    target.tvLabelStorageAccount = null;
    target.tvEmptyStorage = null;
  }
}
