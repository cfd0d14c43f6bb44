/*
 * Long-click handler bound to one adapter row that passes its position, AppInfo and view to
 * BoostAppAdapter.onItemLongClick. It returns true, so the long click is consumed and no regular
 * click follows.
 */
package com.zaldevel.gamebooster;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BoostAppAdapter adapter;
    public final int position;
    public final AppInfo info;

    public ItemLongClickListener(BoostAppAdapter adapter, int position, AppInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.adapter.onItemLongClick(this.position, this.info, view);
        return true;
    }
}
