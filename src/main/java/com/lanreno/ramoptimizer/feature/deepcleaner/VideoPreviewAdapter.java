/*
 * Shows up to four video thumbnails from a list of path strings, each marked with a play icon, and
 * reports taps to an optional listener. When the list holds more than four, the fourth cell hides
 * its play icon and shows a "+N" label for the hidden videos. The tap callback receives a flag for
 * that overflow cell together with the video path.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import android.content.Context;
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

public class VideoPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for the Glide request in onBindViewHolder.
     */
    private final Context context;
    private final List<String> videos;
    private OnVideoClickListener listener;

    public VideoPreviewAdapter(Context context, List<String> videos) {
        this.context = context;
        this.videos = videos;
    }

    public void setListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // At most four cells; the overflow decision below compares against the full list size.
        return Math.min(videos.size(), 4);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String video = videos.get(position);
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        // Each path is loaded at 100 by 100, with e3 shown until the frame arrives.
        Glide.with(context).load(video).override(100, 100).placeholder(R.drawable.e3).into(viewHolder.thumbnail);

        // Set visible first; each branch below then sets it again, so a recycled overflow cell
        // gets its icon back.
        viewHolder.playIcon.setVisibility(View.VISIBLE);

        boolean moreItem = false;
        // With 10 videos, position 3 is the last of 4 cells. It shows "+6" (10 − 4), hides the
        // play icon and is marked moreItem. With 4 or fewer videos, every cell shows the play icon
        // and no label.
        if (videos.size() > 4) {
            if (position == getItemCount() - 1) {
                moreItem = true;
                viewHolder.moreText.setVisibility(View.VISIBLE);
                viewHolder.playIcon.setVisibility(View.GONE);
                viewHolder.moreText.setText(StringBuilders.newBuilder("+").append(videos.size() - 4).toString());
            } else {
                // Both views are reset here because a recycled holder may have been the overflow
                // cell before.
                viewHolder.moreText.setVisibility(View.GONE);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.moreText.setVisibility(View.GONE);
            viewHolder.playIcon.setVisibility(View.VISIBLE);
        }

        // Effectively final copy so the anonymous click listener can capture it.
        boolean finalMoreItem = moreItem;
        viewHolder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    // The overflow cell still reports its own video path, together with moreItem
                    // set to true.
                    listener.onItemClick(finalMoreItem, video);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringBuilders.inflate(parent, R.layout.c2, parent, false);
        return new VideoViewHolder(view);
    }

    public interface OnVideoClickListener {
        void onItemClick(boolean moreItem, String video);
    }

    /**
     * Reuses the photo cell layout, so the views are found by the same IDs plus iv_play.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail;
        private final ImageView playIcon;
        private final TextView moreText;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_photo);
            playIcon = view.findViewById(R.id.iv_play);
            moreText = view.findViewById(R.id.tv_more);
        }
    }
}
