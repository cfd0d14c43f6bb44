/*
 * Toggles a detail row's checkbox on click, then reports the row's adapter position and new state
 * to the detail activity reached through the adapter's listener.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.view.View;

public final class CheckboxClickListener implements View.OnClickListener {
    public final DetailSocialAdapter.DetailSocialViewHolder holder;

    @Override
    public final void onClick(View v) {
        // With no listener set the click is ignored, and the checkbox does not flip.
        if (this.holder.adapter.listener != null) {
            this.holder.ivCheckbox.setSelected(!this.holder.ivCheckbox.isSelected());
            ((DetailSocialImageListener) holder.adapter.listener).activity.setItemSelected(this.holder.getAdapterPosition(), this.holder.ivCheckbox.isSelected());
        }
    }

    public CheckboxClickListener(DetailSocialAdapter.DetailSocialViewHolder holder) {
        this.holder = holder;
    }

}
