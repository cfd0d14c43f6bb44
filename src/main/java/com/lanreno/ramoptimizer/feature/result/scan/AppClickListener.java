/*
 * Handles a click on one app row: it flips that app in or out of the adapter's selection, redraws
 * the row and reports the new selection to the adapter's listener.
 */
package com.lanreno.ramoptimizer.feature.result.scan;

import android.view.View;

import com.lanreno.ramoptimizer.utils.ThrottledClickListener;

import unnamed.AppInfo;

class AppClickListener extends ThrottledClickListener
{

    final AppAdapter adapter;
    final AppInfo app;
    final int position;

    AppClickListener(AppAdapter appadapter, AppInfo appinfo, int i)
    {
        super();
        adapter = appadapter;
        app = appinfo;
        position = i;
    }

    @Override
    public void onClicked(View view)
    {
        // selectedApps is changed in place, so getSelectedApps returns the updated list at once.
        if (adapter.selectedApps.contains(app))
        {
            adapter.selectedApps.remove(app);
        } else
        {
            adapter.selectedApps.add(app);
        }
        // The position was captured at bind time; if it is now past the end, the whole list is
        // rebound instead of a single row.
        if (position < adapter.getItemCount())
        {
            adapter.notifyItemChanged(position);
        } else
        {
            adapter.notifyDataSetChanged();
        }
        // The count is read after the change, e.g. deselecting one of 4 selected apps reports (3,
        // false).
        if (adapter.listener != null)
        {
            AppAdapter.SelectionListener selectionlistener = adapter.listener;
            int count = adapter.selectedApps.size();
            boolean allSelected = adapter.isAllSelected();
            ((SelectAllListener)selectionlistener).onSelectionChanged(count, allSelected);
        }
    }
}
