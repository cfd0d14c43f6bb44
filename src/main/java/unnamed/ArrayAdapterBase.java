/*
 * Keeps a private item list and calls notifyDataSetChanged after every change made through its add
 * and clear methods, so attached views redraw; a subclass builds each row in getView from
 * getContext and getLayoutId.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over its own item list, with the row layout given at construction.
 */
public abstract class ArrayAdapterBase<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final List<T> items = new ArrayList<>();

    protected ArrayAdapterBase(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public Context getContext() {
        return context;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * The live list: changes made through it do not call notifyDataSetChanged.
     */
    public List<T> getItems() {
        return items;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(Collection<? extends T> newItems) {
        // A null collection adds nothing but still notifies.
        if (newItems != null) items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are added or removed.
        return position;
    }
}
