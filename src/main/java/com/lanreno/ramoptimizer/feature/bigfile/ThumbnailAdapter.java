package com.lanreno.ramoptimizer.feature.bigfile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.bigfile.model.FileItem;
import com.lanreno.ramoptimizer.utils.ThrottledClickListener;
import com.bumptech.glide.Glide;

import java.util.List;

import unnamed.StorageUtils;
import unnamed.StringBuilders;

public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FileItem> items;
    private boolean isVideo;

    public ThumbnailAdapter(Context context, List<FileItem> items, boolean isVideo) {
        this.context = context;
        this.items = items;
        this.isVideo = isVideo;
    }

    @Override
    public int getItemCount() {
        // With 7 files only 4 are bound; fewer than 4 are all shown.
        return Math.min(items.size(), 4); // Giới hạn 4 item
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileItem file = items.get(position);
        ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;

        Glide.with(context)
                .load(file.getPath())
                .override(100, 100)
                .placeholder(R.drawable.e2)
                .into(viewHolder.thumbnail);

        viewHolder.playIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // A fresh listener per bind captures this row's file, so a reused holder never opens the
        // previous file.
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onClicked(View view) {
                // An empty path is ignored instead of trying to open a file.
                if (file == null || TextUtils.isEmpty(file.getPath())) return;
                StorageUtils.openFile(context, file.getPath(), isVideo ? "video/*" : "image/*");
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringBuilders.inflate(parent, R.layout.bt, parent, false);
        return new ThumbnailViewHolder(view);
    }

    /**
     * Caches the thumbnail and play icon views found once per inflated row.
     */
    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private ImageView playIcon;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_photo);
            playIcon = itemView.findViewById(R.id.iv_play);
        }
    }
}
