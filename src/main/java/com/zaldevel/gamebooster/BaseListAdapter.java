/*
 * Keeps its own ArrayList copy of the items for a ListView adapter, replaces it or appends to it,
 * and notifies the view after each change.
 */
package com.zaldevel.gamebooster;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {

	protected LayoutInflater inflater;
	protected ArrayList<E> items;

	/**
	 * A null context leaves inflater null, and a null list becomes an empty one, so items is never
	 * null after construction.
	 */
	protected BaseListAdapter(Context context, ArrayList<E> items) {
		if (null != context) {
			this.inflater = LayoutInflater.from(context);
		}
		if (null != items) {
			this.items = new ArrayList<E>(items);
		} else {
			this.items = new ArrayList<E>();
		}
	}

	/**
	 * A null argument is ignored and the current items stay on screen.
	 */
	public void replaceItems(List<E> items) {
		if (items != null) {
			this.items = new ArrayList<E>(items);
			int count = this.getCount();
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends the items after the current ones. A null argument is ignored.
	 */
	public void addItems(List<E> newItems) {
		if (newItems != null) {
			this.items.addAll(newItems);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return (this.items == null) ? 0 : this.items.size();
	}

    @Override
    public E getItem(int position) {
        return this.items.get(position);
    }


}
