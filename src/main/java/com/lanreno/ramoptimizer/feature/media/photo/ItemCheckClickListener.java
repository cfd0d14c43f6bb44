/*
 * Handles a tap on one cell's checkbox: it flips the checkbox's selected state and passes the
 * group and item indexes and the new state to the adapter's listener, which must be a
 * MediaPhotoActivity.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.view.View;

public final class ItemCheckClickListener implements View.OnClickListener {
    public final MediaAdapter.MediaItemViewHolder holder;
    public final int groupIndex;
    public final int itemIndex;

    @Override
    public final void onClick(View it) {
        MediaAdapter.MediaItemViewHolder holder = this.holder;
        int groupIndex = this.groupIndex;
        int itemIndex = this.itemIndex;

        // Flipping first means the callback receives the state the user just set, not the old one.
        holder.ivCheckBox.setSelected(!holder.ivCheckBox.isSelected());
        if (holder.adapter.listener != null) {
            ((MediaPhotoActivity) holder.adapter.listener)
                    .onItemChecked(holder.adapter.spanCount, groupIndex, itemIndex, holder.ivCheckBox.isSelected());
        }
    }

    /**
     * The indexes are fixed here, so they describe the cell this listener was created for; a
     * holder reused for another cell needs a fresh listener to report the right indexes.
     */
    public ItemCheckClickListener(MediaAdapter.MediaItemViewHolder holder, int groupIndex, int itemIndex) {
        this.holder = holder;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
    }
}
