// Small working replacement of com.codewaves.stickyheadergrid (not served): lays a
// StickyHeaderGridAdapter out as a grid of spanCount columns where every section header takes a
// whole row, and keeps the header of the section at the top pinned over the list while it scrolls.
package com.codewaves.stickyheadergrid;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderGridLayoutManager extends GridLayoutManager {

    private final int spanCount;
    private StickyHeaderGridAdapter adapter;
    private final StickyHeaderDecoration decoration = new StickyHeaderDecoration();

    public StickyHeaderGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.spanCount = spanCount;
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter != null && adapter.getItemViewType(position) == StickyHeaderGridAdapter.TYPE_HEADER
                        ? StickyHeaderGridLayoutManager.this.spanCount : 1;
            }
        });
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter instanceof StickyHeaderGridAdapter ? (StickyHeaderGridAdapter) newAdapter : null;
        decoration.stickyHolder = null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        RecyclerView.Adapter current = view.getAdapter();
        adapter = current instanceof StickyHeaderGridAdapter ? (StickyHeaderGridAdapter) current : null;
        view.removeItemDecoration(decoration);
        view.addItemDecoration(decoration);
    }

    /** Draws the current section's header over the top edge, pushed up by the next header. */
    private final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
        private StickyHeaderGridAdapter.HeaderViewHolder stickyHolder;

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            if (adapter == null || getChildCount() == 0) return;
            View top = getChildAt(0);
            int position = parent.getChildAdapterPosition(top);
            if (position == RecyclerView.NO_POSITION) return;
            int section = adapter.getAdapterPositionSection(position);
            if (section < 0) return;
            int headerPosition = adapter.getSectionHeaderPosition(section);
            if (headerPosition == position && top.getTop() >= 0) return;
            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(headerPosition);
            View header = holder != null ? holder.itemView : null;
            if (header == null) {
                // The header row has scrolled away: draw a detached copy, made once and bound to
                // the current section on each frame so it shows the current state.
                if (stickyHolder == null) {
                    stickyHolder = adapter.onCreateHeaderViewHolder(parent, StickyHeaderGridAdapter.TYPE_HEADER);
                }
                adapter.onBindHeaderViewHolder(stickyHolder, section);
                header = stickyHolder.itemView;
                header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }
            int offset = 0;
            int nextHeader = section + 1 < adapter.getSectionCount() ? adapter.getSectionHeaderPosition(section + 1) : -1;
            RecyclerView.ViewHolder next = nextHeader >= 0 ? parent.findViewHolderForAdapterPosition(nextHeader) : null;
            if (next != null && next.itemView.getTop() < header.getHeight()) {
                offset = next.itemView.getTop() - header.getHeight();
            }
            canvas.save();
            canvas.translate(0, offset);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
