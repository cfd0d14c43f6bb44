/*
 * Copies the adapter's all-selected flag onto the select-all checkbox after every selection
 * change; count is not read.
 */
package com.lanreno.ramoptimizer.feature.result.scan;

public final class SelectAllListener
    implements AppAdapter.SelectionListener
{

    public final void onSelectionChanged(int count, boolean allSelected)
    {
        activity.cbSelectAll.setSelected(allSelected);
    }

    public SelectAllListener(ScanResultActivity scanresultactivity)
    {
        activity = scanresultactivity;
    }

    public final ScanResultActivity activity;
}
