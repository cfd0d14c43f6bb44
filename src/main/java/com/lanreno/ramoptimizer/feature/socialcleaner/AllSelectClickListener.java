/*
 * Click handler for a row's select-all control. It flips the selected state of ivAllSelected, then
 * reports the row's adapter position and new state to the activity's setAppSelected, but only when
 * the adapter has a listener.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.view.View;

public final class AllSelectClickListener implements View.OnClickListener {
    public final SocialAdapter.SocialViewHolder holder;

    public AllSelectClickListener(SocialAdapter.SocialViewHolder socialViewHolder) {
        this.holder = socialViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SocialAdapter.SocialViewHolder socialViewHolder = this.holder;
        socialViewHolder.ivAllSelected.setSelected(!socialViewHolder.ivAllSelected.isSelected());
        // The listener is cast to SocialCleanerActivity, so a listener of any other type would
        // throw ClassCastException here.
        if (this.holder.adapter.listener != null) {
            ((SocialCleanerActivity) this.holder.adapter.listener).setAppSelected(this.holder.getAdapterPosition(), this.holder.ivAllSelected.isSelected());
        }
    }
}
