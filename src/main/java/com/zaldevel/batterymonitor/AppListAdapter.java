/*
 * Shows one row per AppInfoItem with its icon, label, formatted memory size, battery percentage
 * and a check mark. Selection is stored on the items themselves: tapping a row's check mark flips
 * it, redraws the list and, when a listener is set, has ForceStopActivity refresh its selection
 * header. getCheckedItems and getCheckedCount scan the current items on each call, and
 * ForceStopActivity uses them to build and count the force-stop list.
 */
package com.zaldevel.batterymonitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoItem;
import unnamed.ArrayAdapterBase;
import unnamed.SizeFormatter;

public class AppListAdapter extends ArrayAdapterBase<AppInfoItem> {
    private LayoutInflater inflater;

    /**
     * Set through setSelectionListener; the click handler casts it to ForceStopActivity, so that
     * is the only listener type this works with.
     */
    private SelectionListener selectionListener;
    public AppListAdapter(Context context) {
        super(context, R.layout.adapter_battery_item_monitor);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Reuses convertView when the list passes one, else inflates the layout given to the base
     * constructor; any exception is printed and whatever convertView holds is returned.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            if (convertView == null) {
                convertView = inflater.inflate(getLayoutId(), null, false);
            }

            ImageView appIconImageView = (ImageView) convertView.findViewById(R.id.iv_app);
            TextView appNameTextView = (TextView) convertView.findViewById(R.id.tv_app_name);
            TextView ramUsageTextView= (TextView) convertView.findViewById(R.id.tv_ram_usage);
            TextView powerUsageTextView = (TextView) convertView.findViewById(R.id.tv_battery_usage);
            ImageView itemCheckImageView = (ImageView) convertView.findViewById(R.id.item_app_list_check_box);

            final AppInfoItem item = getItem(position);

            itemCheckImageView.setImageResource(item.isSelected() ? R.drawable.monitor_ic_check_green_24dp : R.drawable.monitor_ic_uncheck_green_24dp);
            appIconImageView.setImageDrawable(item.getIcon());
            appNameTextView.setText(item.getLabel());
            ramUsageTextView.setText(SizeFormatter.formatSize(getContext(), item.getStatus()));
            float percent = item.getRatio();
            DecimalFormat df = new DecimalFormat("##.##");
            // The pattern set here replaces the one above, so two decimals always show: 3.5 prints
            // as 3.50.
            df.applyPattern("0.00");
            powerUsageTextView.setText("Bat: "+df.format(percent)+" %");

            // A fresh listener is set on every bind, so a recycled row always flips the item now
            // at its position.
            itemCheckImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelected(!item.isSelected());
                    notifyDataSetChanged();
                    if (selectionListener != null) {
                        ((ForceStopActivity) selectionListener).onSelectionChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * The result is a new list in adapter order, empty when nothing is checked.
     */
    public List<AppInfoItem> getCheckedItems() {
        List<AppInfoItem> allItems = getItems();
        List<AppInfoItem> checkedItems = new ArrayList<>();
        for (AppInfoItem item : allItems) {
            if (item.isSelected()) {
                checkedItems.add(item);
            }
        }
        return checkedItems;
    }

    public int getCheckedCount() {
        List<AppInfoItem> allItems = getItems();
        int count = 0;
        for (AppInfoItem item : allItems) {
            if (item.isSelected()) {
                count++;
            }
        }
        return count;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface SelectionListener{}
}
