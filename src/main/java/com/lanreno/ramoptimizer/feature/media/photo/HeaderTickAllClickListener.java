/*
 * Handles a tap on a group header's tick-all icon: it flips the icon's selected state, then
 * reports the new state to the adapter's listener along with the header position and the adapter's
 * span count.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.view.View;
import android.widget.ImageView;

public final class HeaderTickAllClickListener implements View.OnClickListener {
    public final MediaAdapter.MediaHeaderViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View it) {
        MediaAdapter.MediaHeaderViewHolder holder = this.holder;
        int position = this.position;
        ImageView cvTickAll = holder.cvTickAll;
        // The toggle runs before the callback, so the boolean passed on is the state after this
        // tap.
        cvTickAll.setSelected(!cvTickAll.isSelected());
        // With no listener only the icon changes; otherwise the listener must be a
        // MediaPhotoActivity or the cast throws ClassCastException.
        if (holder.adapter.listener != null) {
            ((MediaPhotoActivity) holder.adapter.listener).onGroupChecked(holder.adapter.spanCount, position, holder.cvTickAll.isSelected());
        }
    }

    public HeaderTickAllClickListener(MediaAdapter.MediaHeaderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
