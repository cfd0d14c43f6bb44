/*
 * Click handler for ADS cards that opens the app with the id it holds, or its store page, using
 * the holder's item view context. The clicked view is made unclickable only for the duration of
 * that call.
 */
package com.lanreno.ramoptimizer.feature.result;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.utils.AppUtils;

public final class ItemClickListener implements View.OnClickListener  {
    public final FunctionAdapter.ViewHolder holder;
    public final String itemId;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        String id = this.itemId;
        view.setClickable(false);
        AppUtils.openAppOrStore(viewHolder.itemView.getContext(), id);
        view.setClickable(true);
    }

    public ItemClickListener(FunctionAdapter.ViewHolder holder, String str) {
        this.holder = holder;
        this.itemId = str;
    }
}
