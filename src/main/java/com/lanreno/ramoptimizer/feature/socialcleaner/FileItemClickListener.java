/*
 * Click handler for a row's file control. It flips the selected state of ivFileSelected, then
 * passes the row's adapter position and new state to the activity's setImageSelected, but only
 * when the adapter has a listener.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.view.View;

public final class FileItemClickListener implements View.OnClickListener {
    public final SocialAdapter.SocialViewHolder holder;

    public FileItemClickListener(SocialAdapter.SocialViewHolder socialViewHolder) {
        this.holder = socialViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SocialAdapter.SocialViewHolder socialViewHolder = this.holder;
        socialViewHolder.ivFileSelected.setSelected(!socialViewHolder.ivFileSelected.isSelected());
        // When no listener is set, only the view state changes.
        if (this.holder.adapter.listener != null) {
            ((SocialCleanerActivity) this.holder.adapter.listener).setImageSelected(this.holder.getAdapterPosition(), this.holder.ivFileSelected.isSelected());
        }
    }
}
