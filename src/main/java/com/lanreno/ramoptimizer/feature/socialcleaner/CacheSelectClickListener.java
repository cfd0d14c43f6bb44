/*
 * Click handler that only flips the selected state of a row's ivCacheSelected view. Unlike the
 * other row listeners, it calls nothing on the adapter's listener, so the activity is not told of
 * the change.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.view.View;

public final class CacheSelectClickListener implements View.OnClickListener {
    public final SocialAdapter.SocialViewHolder holder;

    public CacheSelectClickListener(SocialAdapter.SocialViewHolder socialViewHolder) {
        this.holder = socialViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SocialAdapter.SocialViewHolder socialViewHolder = this.holder;
        socialViewHolder.ivCacheSelected.setSelected(!socialViewHolder.ivCacheSelected.isSelected());
    }
}
