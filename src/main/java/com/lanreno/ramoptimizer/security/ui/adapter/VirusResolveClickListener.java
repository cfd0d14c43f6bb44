/*
 * A throttled handler for the resolve button that forwards the holder's current adapter position
 * to the VirusFileAdapter's listener.
 */
package com.lanreno.ramoptimizer.security.ui.adapter;

import android.view.View;

import com.lanreno.ramoptimizer.utils.ThrottledClickListener;

class VirusResolveClickListener extends ThrottledClickListener{

    final VirusFileAdapter.VirusFileViewHolder holder;

    VirusResolveClickListener(VirusFileAdapter.VirusFileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClicked(View v) {
        // The position is read at click time, and it is RecyclerView.NO_POSITION if the row is no
        // longer in the adapter.
        holder.getAdapter().listener.onResolveClick(holder.getAdapterPosition());
    }
}
