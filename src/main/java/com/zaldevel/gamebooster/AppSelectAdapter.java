/*
 * Shows AppInfo rows with a checkbox through RecyclerItemAdapter, which creates this class's
 * ItemViewHolder, binds each row and passes row taps to onItemClick. Each tap flips the row's
 * state between 1 and 2, toggles the checkbox and then notifies the listener's activity.
 * getCheckedCount counts rows in state 2, and clearChecked sets every row back to 1.
 */
package com.zaldevel.gamebooster;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AppSelectAdapter extends RecyclerItemAdapter {

    private OnSelectionChangedListener listener;

    public AppSelectAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected void onItemClick(RecyclerView.ViewHolder holder, View v, Object item, int position) {
        final ItemViewHolder vh = (ItemViewHolder) holder;
        AppInfo appItem = (AppInfo) item;
        // The box is read before it is toggled: a checked box gives state 1 and becomes unchecked,
        // and an unchecked one gives 2 and becomes checked, so state follows the new checkbox
        // value.
        boolean isSelected = vh.checkBox.isChecked();
        // 2 marks a checked app, 1 an unchecked one
        appItem.state = isSelected ? 1 : 2;
        vh.checkBox.setChecked(!isSelected);
        if (this.listener != null) {
            // The listener must be a SelectionChangedListener or this cast throws.
            SelectionChangedListener main = (SelectionChangedListener) this.listener;
            main.activity.onSelectionChanged();
        }
    }

    /**
     * Items are cast to AppInfo as they are read, and any exception makes the count 0.
     */
    public int getCheckedCount() {
        int result = 0;
        try {
            List<AppInfo> list = this.getItems();
            for (AppInfo appInfo : list) {
                if (appInfo.state == 2) {
                    result++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return result;
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public void clearChecked() {
        List<AppInfo> list = this.getItems();
        for (AppInfo appInfo : list) {
            appInfo.state = 1;
        }
        // Rebinding shows every checkbox unchecked, because binding sets each box from state == 2.
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView nameText;
        CheckBox checkBox;

        public ItemViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.item_app_list_icon);
            nameText = (TextView) view.findViewById(R.id.item_app_list_name);
            checkBox = (CheckBox) view.findViewById(R.id.item_app_list_check_box);
        }
    }

    public interface OnSelectionChangedListener {
    }
}
