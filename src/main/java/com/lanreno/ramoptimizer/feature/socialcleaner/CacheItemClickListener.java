/*
 * Click handler for a row's cache control. It flips the selected state of ivCacheSelected, then
 * passes the row's adapter position and new state to the activity's setCacheSelected, but only
 * when the adapter has a listener.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.view.View;

public final class CacheItemClickListener implements View.OnClickListener {
    public final SocialAdapter.SocialViewHolder holder;

    public CacheItemClickListener(SocialAdapter.SocialViewHolder socialViewHolder) {
        this.holder = socialViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SocialAdapter.SocialViewHolder socialViewHolder = this.holder;
        socialViewHolder.ivCacheSelected.setSelected(!socialViewHolder.ivCacheSelected.isSelected());
        // The position is read at click time, so it matches the row's current place in the
        // adapter.
        if (this.holder.adapter.listener != null) {
            ((SocialCleanerActivity) this.holder.adapter.listener).setCacheSelected(this.holder.getAdapterPosition(), this.holder.ivCacheSelected.isSelected());
        }
    }
}
