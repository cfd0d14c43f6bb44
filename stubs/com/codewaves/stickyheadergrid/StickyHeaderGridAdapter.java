// Small working replacement of com.codewaves.stickyheadergrid (not served): a RecyclerView adapter
// over sections, each shown as one header row followed by its items. Subclasses give the section
// and item counts and create/bind the header and item holders.
package com.codewaves.stickyheadergrid;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StickyHeaderGridAdapter extends RecyclerView.Adapter<StickyHeaderGridAdapter.ViewHolder> {

    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract boolean isHeader();
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public boolean isHeader() {
            return true;
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public boolean isHeader() {
            return false;
        }
    }

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int section);

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int section, int offset);

    /** Section of an adapter position (header or item). */
    public int getAdapterPositionSection(int position) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            int end = start + 1 + getSectionItemCount(s);
            if (position < end) return s;
            start = end;
        }
        return -1;
    }

    /** Offset of an item inside its section, or -1 for a header position. */
    public int getItemSectionOffset(int section, int position) {
        return position - getSectionHeaderPosition(section) - 1;
    }

    /** Adapter position of a section's header. */
    public int getSectionHeaderPosition(int section) {
        int position = 0;
        for (int s = 0; s < section; s++) {
            position += 1 + getSectionItemCount(s);
        }
        return position;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += 1 + getSectionItemCount(s);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int section = getAdapterPositionSection(position);
        return position == getSectionHeaderPosition(section) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType) : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int section = getAdapterPositionSection(position);
        if (holder.isHeader()) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, section);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, section, getItemSectionOffset(section, position));
        }
    }
}
