// Small working replacement of DiscreteScrollView (com.yarolegovich:discrete-scrollview, not served
// by Maven Central): a horizontal RecyclerView that snaps one item to the centre, reports the
// centred item and lets a transformer restyle items by their distance from the centre.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private DiscreteScrollItemTransformer transformer;
    private int currentItem = NO_POSITION;
    private int transitionTimeMillis = 150;
    private boolean slideOnFling;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) updateCurrentItem();
            }
        });
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // With slideOnFling false the fling is dropped, so the snap helper only settles the item
        // nearest the centre when the touch ends; DiscreteScrollView still moves one item per
        // fling in that case.
        return slideOnFling && super.fling(velocityX, velocityY);
    }

    public void setOffscreenItems(int items) {
        // Only sizes RecyclerView's cache of detached views, where DiscreteScrollView lays out
        // this many extra items beyond the visible ones.
        setItemViewCacheSize(items);
    }

    public void setItemTransitionTimeMillis(int millis) {
        this.transitionTimeMillis = millis;
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    public int getCurrentItem() {
        return Math.max(currentItem, 0);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        setCurrent(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LayoutManager manager = getLayoutManager();
        if (manager == null) return;
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                int width = Math.max(1, getWidth());
                return (float) transitionTimeMillis / width;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        manager.startSmoothScroll(scroller);
        // The target is reported current at once, before the scroll ends, with a null holder if it
        // is not laid out yet; DiscreteScrollView reports it when the scroll ends.
        setCurrent(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformer();
        if (currentItem == NO_POSITION && getAdapter() != null && getAdapter().getItemCount() > 0) {
            setCurrent(0);
        }
    }

    private void updateCurrentItem() {
        LayoutManager manager = getLayoutManager();
        View snapView = manager == null ? null : snapHelper.findSnapView(manager);
        if (snapView != null) setCurrent(getChildAdapterPosition(snapView));
    }

    private void setCurrent(int position) {
        if (position == NO_POSITION || position == currentItem) return;
        currentItem = position;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(itemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    private void applyTransformer() {
        if (transformer == null) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float width = Math.max(1, child.getWidth());
            transformer.transformItem(child, (childCentre - centre) / width);
        }
    }
}
