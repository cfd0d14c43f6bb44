/*
 * Connects one upload row's views to the adapter ViewHolder's fields and routes taps on the cancel
 * button to the holder's cancel method. The constructor finds each view by id and fails if one is
 * missing or has the wrong type. unbind clears those fields and the click listener, and may be
 * called only once.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class CloudTransferUploadingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloudTransferUploadingAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the cancel button.
   */
  private View viewBtUploadCancel;

  public CloudTransferUploadingAdapter$ViewHolder_ViewBinding(final CloudTransferUploadingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvUploadFileName = Utils.findRequiredViewAsType(source, R.id.tv_upload_file_name, "field 'tvUploadFileName'", AppCompatTextView.class);
    target.tvUploadStatus = Utils.findRequiredViewAsType(source, R.id.tv_upload_status, "field 'tvUploadStatus'", AppCompatTextView.class);
    target.pgUploading = Utils.findRequiredViewAsType(source, R.id.pg_uploading, "field 'pgUploading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.bt_upload_cancel, "field 'btUploadCancel' and method 'cancel'");
    target.btUploadCancel = Utils.castView(view, R.id.bt_upload_cancel, "field 'btUploadCancel'", AppCompatImageView.class);
    viewBtUploadCancel = view;
    // Butter Knife's debouncing listener keeps several quick taps from all reaching cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CloudTransferUploadingAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUploadFileName = null;
    target.tvUploadStatus = null;
    target.pgUploading = null;
    target.btUploadCancel = null;
    target.ivIcon = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    viewBtUploadCancel.setOnClickListener(null);
    viewBtUploadCancel = null;
  }
}
