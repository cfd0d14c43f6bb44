/*
 * Shows the upload queue in a RecyclerView, one row per item with its name, icon, progress bar and
 * a status line naming the transfer source. setItems copies the list it is given, while
 * updateItems keeps the caller's list. Each bind gives the ViewHolder an item and a cancel
 * callback. A cancel tap goes from the holder to removeItem, which drops the row and then tells
 * the listener set through setListener.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferSource;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CloudTransferUploadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setItems or updateItems runs; getItemCount treats null as empty.
     */
    private List<CloudTransferUploadItem> items;
    private UploadCancelListener listener;
    /**
     * Size seen at the previous updateItems call, used to choose between a full refresh and a
     * one-row refresh.
     */
    private int lastItemCount = 0;

    /**
     * Removes the entry at pos, redraws all rows, then reports the item to the listener. Any
     * exception, such as an out-of-range pos or a null listener, is printed and swallowed. If the
     * remove throws, the listener is not called.
     */
    public void removeItem(int pos, CloudTransferUploadItem cloudTransferUploadItem) {
        try {
            items.remove(pos);
            notifyDataSetChanged();

            listener.onCancel(cloudTransferUploadItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CloudTransferUploadingAdapter setListener(UploadCancelListener listener) {
        this.listener = listener;
        return this;
    }

    public void setItems(List<CloudTransferUploadItem> newItems) {
        // Copied, so later changes to the caller's list do not reach the adapter.
        items = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    public void updateItems(List<CloudTransferUploadItem> items) {
        try {
            this.items = items;

            // A size change, for example from 3 to 2, rebinds every row. With the same size as
            // last time, only row 0 is rebound.
            if (this.items.size() != lastItemCount) {
                notifyDataSetChanged();
            } else {
                notifyItemChanged(0);
            }

            lastItemCount = this.items.size();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        // The callback captures the position at bind time, and removeItem uses it as the index to
        // delete.
        h.bind(items.get(position), item -> removeItem(position, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.dq, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_upload_file_name)
        AppCompatTextView tvUploadFileName;
        @BindView(R.id.tv_upload_status)
        AppCompatTextView tvUploadStatus;
        @BindView(R.id.pg_uploading)
        ProgressBar pgUploading;
        @BindView(R.id.bt_upload_cancel)
        AppCompatImageView btUploadCancel;
        @BindView(R.id.iv_icon)
        AppCompatImageView ivIcon;

        private CloudTransferUploadingAdapter.UploadCancelListener listener;
        private CloudTransferUploadItem item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.bt_upload_cancel)
        void cancel() {
            if (listener != null) {
                listener.onCancel(this.item);
            }
        }

        /**
         * Sets every view on each bind because holders are reused for different items.
         */
        public void bind(CloudTransferUploadItem item, CloudTransferUploadingAdapter.UploadCancelListener cancelListener) {
            this.item = item;
            this.listener = cancelListener;

            Context ctx = itemView.getContext();
            btUploadCancel.setVisibility(View.VISIBLE);
            tvUploadFileName.setText(item.getFileName());
            pgUploading.setProgress(item.getProgress());

            if (item.getFileType() == 1) {
                Glide.with(ctx).asBitmap().load(
                        item.getFileType() == 2 ? R.drawable.e3 : item.getFileType() == 3 ? R.drawable.e2 : R.drawable.e0).into(ivIcon);
            } else {
                Glide.with(ctx).load(item.getLocalFilePath()).error(
                        item.getFileType() == 2 ? R.drawable.e3 : item.getFileType() == 3 ? R.drawable.e2 : R.drawable.e0).into(ivIcon);
            }

            // A queued item hides the progress bar and gets the queued message and its own text
            // color.
            boolean isUploading = item.isUploading();
            pgUploading.setVisibility(isUploading ? View.VISIBLE : View.GONE);

            int msgId = isUploading ? R.string.cloud_transfer_uploading : R.string.cloud_transfer_in_queue;
            // Both status strings take the source's title, looked up by its source code, as a
            // format argument.
            tvUploadStatus.setText(ctx.getString(msgId, ctx.getString(CloudTransferSource.getTransferSourceTitle(item.getSource()))));
            tvUploadStatus.setTextColor(ContextCompat.getColor(ctx, isUploading ? R.color.fa : R.color.tb));
        }
    }

    /**
     * Receives the item whose cancel button was tapped; used both from a row to the adapter and
     * from the adapter to its owner.
     */
    public interface UploadCancelListener {
        void onCancel(CloudTransferUploadItem uploadItem);
    }

}
