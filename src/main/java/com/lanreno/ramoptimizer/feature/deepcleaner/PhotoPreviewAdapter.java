/*
 * Shows up to four photo thumbnails from a list of path strings and reports taps to an optional
 * listener. When the list holds more than four, the fourth cell also shows a "+N" label for the
 * hidden photos. A flag passed with each tap tells the listener whether the tapped cell was that
 * overflow cell.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.ThrottledClickListener;
import com.bumptech.glide.Glide;

import java.util.List;

import unnamed.StringBuilders;

public class PhotoPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> photos;
    private OnPhotoClickListener listener;

    public PhotoPreviewAdapter(List photos) {
        this.photos = photos;
    }

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // At most four cells; the overflow label is decided against the full list size in
        // onBindViewHolder.
        return Math.min(photos.size(), 4);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String photo = photos.get(position);
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;

        // Each path is loaded at a fixed 100 by 100 size, with e2 shown until the image arrives.
        Glide.with(viewHolder.itemView.getContext()).load(photo).override(100, 100).placeholder(R.drawable.e2).into(viewHolder.icon);

        boolean moreItem = false;
        // With 7 photos, getItemCount is 4, so position 3 is the last cell. It shows "+3" (7 − 4)
        // and is marked moreItem, while positions 0 to 2 hide the label. With exactly 4 photos, no
        // cell is marked.
        if (photos.size() > 4) {
            if (position == getItemCount() - 1) {
                moreItem = true;
                viewHolder.moreText.setVisibility(View.VISIBLE);
                viewHolder.moreText.setText(StringBuilders.newBuilder("+").append(photos.size() - 4).toString());
            } else {
                // The label is set in every branch because a recycled holder may still show it
                // from an earlier bind.
                viewHolder.moreText.setVisibility(View.GONE);
            }
        } else {
            viewHolder.moreText.setVisibility(View.GONE);
        }

        // Copied into an effectively final local so the anonymous click listener can capture it.
        boolean finalMoreItem = moreItem;
        viewHolder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    // The overflow cell still passes its own photo path, together with moreItem
                    // set to true.
                    listener.onItemClick(finalMoreItem, photo);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringBuilders.inflate(parent, R.layout.c2, parent, false);
        return new PhotoViewHolder(view);
    }

    public interface OnPhotoClickListener {
        void onItemClick(boolean moreItem, String photo);
    }

    /**
     * Holds the thumbnail and the overflow label view.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView moreText;

        public PhotoViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_photo);
            moreText = view.findViewById(R.id.tv_more);
        }
    }
}
