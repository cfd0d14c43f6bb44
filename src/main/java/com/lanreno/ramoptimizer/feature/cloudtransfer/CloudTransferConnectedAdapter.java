/*
 * Shows the list of connected cloud accounts and starts logout confirmation from each row. The
 * adapter keeps the account list and a provider field; each created holder captures the provider's
 * value at creation time, binds an account's icon, title and user name, and on the logout tap
 * opens a confirmation dialog. Continue hands the dialog, the account and the clicked view to the
 * activity's confirmLogout; Cancel only dismisses the dialog.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferSource;

import java.util.List;

import unnamed.StringBuilders;

public class CloudTransferConnectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Used as given, not copied; a null list shows no rows.
   */
  private List<CloudTransferAccountInfo> accounts = null;
  /**
   * Read only when a holder is created, so it must be set before rows are created; holders made
   * earlier keep the value they captured, for example null, which makes logout taps do nothing.
   */
  ActivityProvider listener = null;

  /**
   * An empty marker type; the logout handler casts it to ActivityHolder to reach the activity, so
   * only that implementation works here.
   */
  interface ActivityProvider {
  }

  public CloudTransferConnectedAdapter(List<CloudTransferAccountInfo> accounts) {
    this.accounts = accounts;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = StringBuilders.inflate(parent, R.layout.dp, parent, false);
    // Every row uses the same layout and holder type; viewType is ignored.
    return new ViewHolder(v, listener);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    // position indexes the list directly; getItemCount keeps it within range for the current list.
    viewHolder.bind(accounts.get(position));
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so no bind is requested against it.
    return accounts == null ? 0 : accounts.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.label_cloud_transfer)
    AppCompatTextView tvLabelCloudTransfer;
    @BindView(R.id.tv_connected_email)
    AppCompatTextView tvConnectedEmail;

    /**
     * Remembered on bind so the logout tap acts on the account currently shown in this row.
     */
    private CloudTransferAccountInfo accountInfo;
    private ActivityProvider listener;

    public ViewHolder(View itemView, ActivityProvider listener) {
      super(itemView);
      this.listener = listener;
      // Must run after the listener is stored; it fills the view fields and wires the logout click
      // through the generated binding.
      ButterKnife.bind(this, itemView);
    }

    public void bind(CloudTransferAccountInfo accountInfo) {
      this.accountInfo = accountInfo;
      // The source id drives both the icon and the title lookup, so two accounts of the same
      // service show the same icon and label.
      int source = accountInfo.getTransferSource();
      ivIcon.setImageResource(CloudTransferSource.getTransferSourceLoggedIcon(source));
      tvLabelCloudTransfer.setText(CloudTransferSource.getTransferSourceTitle(source));
      tvConnectedEmail.setText(accountInfo.getUserName());
    }

    @OnClick(R.id.bt_logout)
    public void onViewClicked() {
      // With no provider the tap is ignored and no dialog appears.
      if (listener != null) {
        // Copied to a local so the open dialog keeps this account even if the holder is rebound to
        // another row before Continue is pressed.
        CloudTransferAccountInfo account = accountInfo;
        CloudTransferActivity activity = ((ActivityHolder) listener).activity;
        // Ask for confirmation before logging the account out
        View view = View.inflate(activity, R.layout.co, null);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.m).setView(view)
            .setCancelable(false).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // The window exists once the dialog is shown, so its background can be replaced here.
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dj));
        // confirmLogout receives the dialog too, so the activity decides whether and when it
        // closes.
        view.findViewById(R.id.bt_continue).setOnClickListener(v -> activity.confirmLogout(dialog, account, v));
        view.findViewById(R.id.bt_cancel).setOnClickListener(new DismissDialogClickListener(dialog));
      }
    }
  }
}
