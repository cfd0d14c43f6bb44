/*
 * A RecyclerView adapter base that holds the item list, inflates item_game_edit rows and binds
 * each row as an AppInfo with a checkbox, sending taps to the subclass's onItemClick. Binding and
 * holder creation cast to AppInfo and to AppSelectAdapter's ItemViewHolder, so a subclass must be
 * AppSelectAdapter and its items must be AppInfo.
 */
package com.zaldevel.gamebooster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerItemAdapter<Item, ViewHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<ViewHolder> {


    private Context context;
    private LayoutInflater inflater;

    private List<Item> items;

    public RecyclerItemAdapter(Context context, List<Item> items) {
        this.context = context;
        // The given list is kept by reference, so changes made here show up in the caller's list
        // and the other way round.
        this.items = items != null ? items : new ArrayList<Item>(0);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Ends with the list holding exactly the given items. Existing items are cleared first, and an
     * empty list contains all of its argument only when the argument is empty too, so any
     * non-empty list is then added.
     */
    public RecyclerItemAdapter<Item, ViewHolder> addItems(List<Item> items) {
        if (this.items != null && !this.items.isEmpty()) {
            this.items.clear();
            notifyDataSetChanged();
        }
        if (!this.items.containsAll(items)) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
        return this;
    }

    public void clearItems() {
        if (this.items != null) {
            this.items.clear();
            this.notifyDataSetChanged();
        }
    }

    public List<Item> getItems() {
        return items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            final View itemView = holder.itemView;
            final Item item = this.items.get(position);
            AppSelectAdapter.ItemViewHolder vh = (AppSelectAdapter.ItemViewHolder) holder;
            AppInfo appInfo = (AppInfo) item;
            vh.nameText.setText(appInfo.label);
            vh.nameText.setSelected(true);
            vh.icon.setImageDrawable(appInfo.icon);
            // State 2 shows as checked; every other state shows unchecked.
            vh.checkBox.setChecked(appInfo.state == 2);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(holder, v, item, position);
                }
            });
            // Long presses are consumed and do nothing.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        } catch (Exception e) {
            // A failed cast or a bad position is logged and leaves the row unbound.
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_game_edit, parent, false);
        return (ViewHolder) ((AppSelectAdapter) this).new ItemViewHolder(itemView);
    }


    protected abstract void onItemClick(ViewHolder holder, View v, Item item, int position);
}
