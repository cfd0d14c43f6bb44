/*
 * Shows up to three files as rows, each with a Glide-loaded icon, its title and its formatted
 * size. Tapping a row opens the file through StorageUtils. The caller's list is stored as given,
 * and isVideo only picks the placeholder drawable.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.bigfile.model.FileItem;
import com.lanreno.ramoptimizer.utils.ThrottledClickListener;
import com.bumptech.glide.Glide;

import java.util.List;

import unnamed.SizeFormatter;
import unnamed.StorageUtils;
import unnamed.StringBuilders;

public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<FileItem> items;
    /**
     * Selects the e0 placeholder when true and e1 otherwise; AudioListObserver passes true.
     */
    private final boolean isVideo;

    public FileListAdapter(Context context, List<FileItem> items, boolean isVideo) {
        this.context = context;
        this.items = items;
        this.isVideo = isVideo;
    }

    @Override
    public int getItemCount() {
        // Only the first three entries are bound: with 10 files the list shows 3, with 2 files it
        // shows 2.
        return Math.min(items.size(), 3); // Giới hạn 3 item
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileItem file = items.get(position);
        FileViewHolder viewHolder = (FileViewHolder) holder;

        if (isVideo) {
            Glide.with(context)
                    .load(file.getPath())
                    .placeholder(R.drawable.e0)
                    .into(viewHolder.icon);
        } else {
            Glide.with(context)
                    .load(file.getPath())
                    .placeholder(R.drawable.e1)
                    .into(viewHolder.icon);
        }

        viewHolder.title.setText(file.getTitle());
        viewHolder.size.setText(SizeFormatter.formatSize(context, file.getSize()));
        // A fresh listener is set on every bind because recycled rows would otherwise keep the
        // previous file's listener; it captures this row's file.
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onClicked(View view) {
                // An empty path is ignored instead of trying to open a file.
                if (file == null || TextUtils.isEmpty(file.getPath())) return;
                StorageUtils.openFile(context, file.getPath(), "");
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses layout bs; the holder looks up its child views once.
        View view = StringBuilders.inflate(parent, R.layout.bs, parent, false);
        return new FileViewHolder(view);
    }

    /**
     * Caches the row's icon, title and size views so each bind avoids searching the view tree
     * again.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView title;
        private final TextView size;

        public FileViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon_app);
            title = itemView.findViewById(R.id.tv_app_name);
            size = itemView.findViewById(R.id.tv_data_app);
        }
    }
}
