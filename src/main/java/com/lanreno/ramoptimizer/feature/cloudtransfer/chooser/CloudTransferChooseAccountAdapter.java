/*
 * Shows the stored cloud accounts as rows of icon, user name and free space, and forwards a tapped
 * row's account to a ChooseAccountListener. The listener is copied into each ViewHolder when the
 * holder is created, so setListener has to be called before the adapter is attached; holders made
 * earlier keep the old value. A null list shows no rows.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.chooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferSource;

import java.util.List;

public class CloudTransferChooseAccountAdapter extends RecyclerView.Adapter {

  private ChooseAccountListener listener;
  private List<CloudTransferAccountInfo> accountInfos;

  public CloudTransferChooseAccountAdapter(
      List<CloudTransferAccountInfo> accountInfos) {
    this.accountInfos = accountInfos;
  }

  public CloudTransferChooseAccountAdapter setListener(ChooseAccountListener listener) {
    this.listener = listener;
    return this;
  }

  @Override
  public int getItemCount() {
    return accountInfos == null ? 0 : accountInfos.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder _holder = (ViewHolder) holder;
    // The position stays within getItemCount, so the list must not change size without the adapter
    // being notified.
    final CloudTransferAccountInfo accountInfo = accountInfos.get(position);
    final int transferSource = accountInfo.getTransferSource();
    // The logged-in variant of the icon is used; any source other than Dropbox shows the Google
    // Drive icon.
    _holder.ivStorageType
        .setImageResource(CloudTransferSource.getTransferSourceLoggedIcon(transferSource));
    _holder.tvEmptyStorage.setText(accountInfo.getFreeSpaceString(_holder.itemView.getContext()));
    _holder.tvLabelStorageAccount.setText(accountInfo.getUserName());
    _holder.tvLabelStorageAccount.setSelected(true);
    // The click handler is reset on every bind, so a recycled row reports the account it now
    // shows, not the one it first showed.
    _holder.itemView.setOnClickListener(
        (view) -> _holder.onAccountClicked(accountInfo, view));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_cloud_transfer_account, parent, false);
    return new ViewHolder(view, listener);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_storage_type)
    AppCompatImageView ivStorageType;
    @BindView(R.id.tv_label_storage_account)
    AppCompatTextView tvLabelStorageAccount;
    @BindView(R.id.tv_empty_storage)
    AppCompatTextView tvEmptyStorage;

    private ChooseAccountListener listener;

    public ViewHolder(View itemView, ChooseAccountListener listener) {
      super(itemView);
      this.listener = listener;
      ButterKnife.bind(this, itemView);
    }

    /**
     * The view argument is not used; with a null listener the tap does nothing.
     */
    public void onAccountClicked(CloudTransferAccountInfo accountInfo, View view) {
      if (listener != null) listener.onAccountSelected(accountInfo);
    }
  }
}
