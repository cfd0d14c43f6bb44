/*
 * Shows at most five thumbnails from a FileMedia list, with a "+N" badge on the last visible tile
 * that counts the photos left out. getItemCount caps the rows at five, while onBindViewHolder uses
 * the full list size to decide the badge. Each image is loaded through Glide from the item's file
 * URL. Every tile gets a SelectPhotoClickListener built from its own context.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.media.model.FileMedia;
import com.bumptech.glide.Glide;

import java.util.List;

import unnamed.StringBuilders;

public class PhotoPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FileMedia> photos;

    public PhotoPreviewAdapter(List<FileMedia> photos) {
        this.photos = photos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringBuilders.inflate(parent, R.layout.gb, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileMedia item = photos.get(position);
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        Context context = holder.itemView.getContext();
        // override(100, 100) makes Glide load the image at 100×100 pixels rather than at the
        // photo's full size.
        Glide.with(context)
                .load(item.getUrlFile())
                .override(100, 100)
                .into(viewHolder.image);
        // With eight photos, getItemCount is 5, so position 4 is the last tile and shows "+3".
        // Positions 0 to 3, and every tile of a list of five or fewer, hide the badge, which also
        // clears it on recycled views.
        if (photos.size() > 5) {
            if (position == getItemCount() - 1) {
                viewHolder.moreText.setVisibility(View.VISIBLE);
                viewHolder.moreText.setText(StringBuilders.newBuilder("+").append(photos.size() - 5).toString());
            } else {
                viewHolder.moreText.setVisibility(View.GONE);
            }
        } else {
            viewHolder.moreText.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new SelectPhotoClickListener(context));
    }

    @Override
    public int getItemCount() {
        return Math.min(photos.size(), 5);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView moreText;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_photo);
            moreText = itemView.findViewById(R.id.tv_more);
        }
    }
}
