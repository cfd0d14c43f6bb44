/*
 * Row click handler that toggles the row's package in the adapter's ignored list, then flips the
 * row's selection mark to match.
 */
package com.lanreno.ramoptimizer.feature.ignorelist;

import android.view.View;

import unnamed.AppInfo;

public final class ItemClickListener implements View.OnClickListener {
    public final IgnoreListAdapter.ItemViewHolder holder;
    public final IgnoreListAdapter.ItemSelectionCallback selectionCallback;
    public final AppInfo app;

    @Override
    public final void onClick(View it) {
        // With a null callback only the mark flips and the ignored list is left unchanged; the
        // cast expects every callback to be an AdapterRef.
        if (this.selectionCallback != null) {
            String packageName = this.app.getPackageName();
            IgnoreListAdapter.toggleIgnored(((AdapterRef) this.selectionCallback).adapter, packageName);
        }
        // The mark is flipped from its own state; onBindViewHolder set it from the list, so the
        // two stay in step.
        boolean selected = this.holder.cbSelect.isSelected();
        this.holder.cbSelect.setSelected(!selected);
    }

    public ItemClickListener(IgnoreListAdapter.ItemViewHolder holder, IgnoreListAdapter.ItemSelectionCallback selectionCallback, AppInfo app) {
        this.holder = holder;
        this.selectionCallback = selectionCallback;
        this.app = app;
    }
}
