/*
 * Click handler that expands or collapses a row's image section. It toggles ivExpandImage, then
 * shows tvContentImage and llContainerImage while that view is selected and sets them to GONE
 * otherwise.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.List;

public final class ExpandImageClickListener implements View.OnClickListener {
    public final List imageList;
    public final SocialAdapter.SocialViewHolder holder;

    public ExpandImageClickListener(SocialAdapter.SocialViewHolder socialViewHolder, List list) {
        this.holder = socialViewHolder;
        this.imageList = list;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onClick(View view) {
        // With an empty image list the click does nothing, so the toggle state and the section's
        // visibility stay unchanged.
        if (this.imageList.size() == 0) {
            return;
        }
        SocialAdapter.SocialViewHolder socialViewHolder = this.holder;
        socialViewHolder.ivExpandImage.setSelected(!socialViewHolder.ivExpandImage.isSelected());
        this.holder.tvContentImage.setVisibility(this.holder.ivExpandImage.isSelected() ? View.VISIBLE : View.GONE);
        this.holder.llContainerImage.setVisibility(this.holder.ivExpandImage.isSelected() ? View.VISIBLE : View.GONE);
    }
}
