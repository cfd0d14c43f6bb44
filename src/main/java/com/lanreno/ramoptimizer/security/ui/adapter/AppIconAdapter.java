/*
 * Shows a horizontal strip of app icons followed by one extra trailing "see more" cell, and a tap
 * on any cell's background goes to the one SeeMoreListener. setDrawables swaps in the list and
 * refreshes the strip. onCreateViewHolder inflates the same layout for every cell, and
 * onBindViewHolder uses the position to choose whether that cell shows an icon or the see-more
 * text.
 */
package com.lanreno.ramoptimizer.security.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class AppIconAdapter extends RecyclerView.Adapter {
    /**
     * A null list means nothing has been set yet, and getItemCount and onBindViewHolder treat that
     * as having no cells at all.
     */
    private List<Drawable> drawables;
    private Context context;
    private LayoutInflater inflater;
    private SeeMoreListener seeMoreListener;

    public AppIconAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDrawables(List<Drawable> drawables) {
        this.drawables = drawables;
        notifyDataSetChanged();
    }

    public void setSeeMoreListener(SeeMoreListener seeMoreListener) {
        this.seeMoreListener = seeMoreListener;
    }

    @Override
    public int getItemCount() {
        // When no list has been set, there are no cells, not even the see-more one. An empty list
        // gives a single cell, which is the see-more cell.
        if (drawables == null) {
            return 0;
        } else {
            // The +1 is the trailing see-more cell. For example, 3 drawables give 4 cells:
            // positions 0 to 2 are icons and position 3 is see-more.
            return drawables.size() + 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconViewHolder viewHolder = (IconViewHolder) holder;

        if (drawables == null) {
            return;
        }

        // The listener field is read when the tap happens, so a listener set after binding is
        // still used. With no listener set, the tap does nothing.
        viewHolder.background.setOnClickListener(v -> {
            if (seeMoreListener != null) {
                seeMoreListener.onSeeMoreClick();
            }
        });

        // A position equal to the list size is one past the last icon, which is the extra cell
        // added by getItemCount.
        if (position == drawables.size()) {
            // Show "see more" view, hide app icon
            viewHolder.seeMore.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.GONE);
        } else {
            // Hide "see more" view, show app icon.
            viewHolder.seeMore.setVisibility(View.GONE);
            viewHolder.icon.setVisibility(View.VISIBLE);

            Drawable drawable = drawables.get(position);
            // Glide loads the drawable into the reused ImageView of this cell.
            Glide.with(context).load(drawable).into(viewHolder.icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gh, parent, false);
        return new IconViewHolder(view);
    }

    /**
     * The three views are looked up once per inflated item and then reused on every rebind of that
     * item.
     */
    public class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        View background;
        TextView seeMore;

        public IconViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon_app);
            background = itemView.findViewById(R.id.cv_background_item);
            seeMore = (TextView) itemView.findViewById(R.id.tv_see_more);
        }
    }

    public interface SeeMoreListener {
        void onSeeMoreClick();
    }
}
