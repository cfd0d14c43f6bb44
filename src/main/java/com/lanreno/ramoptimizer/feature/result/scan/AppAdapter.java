/*
 * Shows apps as selectable rows and tracks which ones are selected. The constructor copies the
 * given apps into allApps and selectedApps, so every app starts selected. A row click, handled by
 * AppClickListener, adds or removes one app, and toggleSelectAll selects or clears them all. After
 * each change the affected rows are refreshed and the listener, cast to SelectAllListener, gets
 * the selected count and whether all are selected. AdapterType chooses the row layout, so it must
 * be set before the RecyclerView creates rows.
 */
package com.lanreno.ramoptimizer.feature.result.scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;

public class AppAdapter extends RecyclerView.Adapter
{

    /**
     * Declares no methods; callers cast the stored listener to SelectAllListener to reach
     * onSelectionChanged.
     */
    public static interface SelectionListener
    {
    }

    /**
     * Looks the three row views up once per inflated row so that binding does not search the tree
     * again.
     */
    static class AppViewHolder extends RecyclerView.ViewHolder
    {

        ImageView checkBox;
        ImageView iconView;
        TextView nameView;

        AppViewHolder(View view)
        {
            super(view);
            iconView = (ImageView)view.findViewById(R.id.iv_app_ic);
            nameView = (TextView)view.findViewById(R.id.tv_app_name);
            checkBox = (ImageView)view.findViewById(R.id.cb_select);
        }
    }

    public static enum AdapterType
    {
        WARNING, DANGEROUS;

        private AdapterType()
        {
        }
    }

    /**
     * The adapter's own copy, filled in the constructor; its order gives the row positions.
     */
    private final List<AppInfo> allApps;
    private AdapterType adapterType;
    private LayoutInflater  inflater;
    /**
     * Package-private so AppClickListener can notify it; it stays null until setSelectionListener
     * runs.
     */
    AppAdapter.SelectionListener         listener;
    /**
     * Package-private because AppClickListener edits it directly; contains and remove match
     * entries through AppInfo.equals.
     */
    final List<AppInfo> selectedApps;

    /**
     * Copying into fresh ArrayLists means later changes to the caller's list do not reach the
     * adapter; a null list makes addAll throw.
     */
    public AppAdapter(Context context, List<AppInfo> list)
    {
        adapterType = AdapterType.WARNING;
        inflater = LayoutInflater.from(context);
        allApps = new ArrayList<>();
        selectedApps = new ArrayList<>();
        allApps.addAll(list);
        selectedApps.addAll(list);
    }

    public List<AppInfo> getSelectedApps()
    {
        return selectedApps;
    }

    @Override
    public int getItemCount()
    {
        return allApps.size();
    }

    /**
     * Compares only the sizes, e.g. 5 apps with 5 selected gives true; with no apps, 0 equals 0,
     * so it is also true.
     */
    public boolean isAllSelected()
    {
        boolean allSelected = false;
        if (selectedApps.size() == allApps.size())
        {
            allSelected = true;
        }
        return allSelected;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        AppViewHolder appviewholder = (AppViewHolder)holder;
        // Guards against a position beyond the list, which leaves the recycled row showing its
        // previous content.
        if (i < allApps.size())
        {
            AppInfo appinfo = allApps.get(i);
            appviewholder.iconView.setImageBitmap(appinfo.getIcon());
            appviewholder.nameView.setText(appinfo.getName());
            // The selected state, not the fixed background drawable, is what shows whether the row
            // is checked.
            appviewholder.checkBox.setSelected(selectedApps.contains(appinfo));
            appviewholder.checkBox.setBackgroundResource(R.drawable.qx);
            // A new listener is attached on each bind so that it captures this row's app and
            // position.
            appviewholder.itemView.setOnClickListener(new AppClickListener(this, appinfo, i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        int layoutId;
        // Read only when a row is created, so changing adapterType later affects only newly
        // inflated rows.
        if (adapterType == AdapterType.WARNING)
        {
            layoutId = R.layout.dg;
        } else
        {
            layoutId = R.layout.dn;
        }
        View view = inflater.inflate(layoutId, viewgroup, false);
        return new AppViewHolder(view);
    }

    public void setAdapterType(AdapterType adaptertype)
    {
        adapterType = adaptertype;
    }

    public void setSelectionListener(SelectionListener selectionlistener)
    {
        listener = selectionlistener;
    }

    /**
     * Returns the new all-selected state. For example, with 3 of 5 selected the list is refilled
     * to 5, the listener gets (5, true) and true is returned. With no apps isAllSelected is true,
     * so the list is cleared and false is returned.
     */
    public boolean toggleSelectAll()
    {
        boolean allSelected = isAllSelected();
        boolean selectedAll = false;
        if (allSelected)
        {
            selectedApps.clear();
            if (listener != null)
            {
                ((SelectAllListener)listener).onSelectionChanged(0, false);
            }
            // Every row's checkbox changes, so the whole list is rebound.
            notifyDataSetChanged();
        } else
        {
            // Clearing before addAll keeps each app from appearing twice in the selection.
            selectedApps.clear();
            selectedApps.addAll(allApps);
            if (listener != null)
            {
                SelectionListener selectionlistener = listener;
                int count = selectedApps.size();
                ((SelectAllListener)selectionlistener).onSelectionChanged(count, true);
            }
            notifyDataSetChanged();
            selectedAll = true;
        }
        return selectedAll;
    }

}
