/*
 * Pages through the adapter on a timer and sizes itself to its tallest child when its height is
 * not exact. The constructor swaps the pager's scroller for a ScaledScroller by reflection. A
 * Handler message with what 0 drives each step: it scales the scroller, calls advancePage,
 * restores the return scale and queues the next message after the interval plus the scroll just
 * started. startAutoScroll queues the first message, touch-down cancels the pending one, and
 * touch-up requeues it.
 */
package com.lanreno.ramoptimizer.billing.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {
    /**
     * Milliseconds to wait after a scroll finishes before the next automatic page change.
     */
    private long interval = 1500;
    /**
     * Zero steps backward; any other value steps forward.
     */
    private int direction = 1;
    private boolean infiniteLoop = true;
    private boolean pauseOnTouch = true;
    private boolean smoothScroll = true;
    /**
     * Duration multiplier set on the scroller just before each automatic page change.
     */
    private double speedFactor = 1;
    /**
     * Multiplier left on the scroller after each automatic step, so it applies to every scroll
     * until the next step.
     */
    private double returnSpeedFactor = 1;
    private boolean running;
    /**
     * Set when a touch-down stops a running cycle, so the matching touch-up knows to start it
     * again.
     */
    private boolean pausedByTouch;
    private Handler handler;
    private ScaledScroller scroller;


    /**
     * The weak reference keeps pending delayed messages from holding the view in memory once it is
     * gone. The Handler binds to the looper of the thread that builds the view.
     */
    private static class AutoScrollHandler extends Handler {
        private final WeakReference<AutoScrollViewPager> pagerRef;

        public AutoScrollHandler(AutoScrollViewPager viewHandler) {
            pagerRef = new WeakReference<>(viewHandler);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0) {
                AutoScrollViewPager pager = pagerRef.get();
                // If the reflective swap failed the scroller is null, so the handler returns
                // without rescheduling and the cycle ends.
                if(pager == null || pager.scroller == null) {
                    return;
                }

                pager.scroller.setScale(pager.speedFactor);
                pager.advancePage();
                pager.scroller.setScale(pager.returnSpeedFactor);
                // getDuration is the length of the scroll advancePage just started, so the wait
                // counts from its end. Example: interval 1500 and a 600 ms scroll give 2100 ms.
                scheduleNext(pager, pager.interval + pager.scroller.getDuration());
            }
        }
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.running = false;
        this.pausedByTouch = false;
        this.scroller = null;
        this.handler = new AutoScrollHandler(this);
        // If reflection fails, the exception is printed, the default scroller stays in place and
        // the scroller field stays null.
        try {
            // ViewPager's scroller and interpolator fields
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            this.scroller = new ScaledScroller(getContext(), (Interpolator) interpolator.get(null));
            // From here on, every page change, manual or automatic, goes through the scaled
            // scroller.
            scroller.set(this, this.scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing any queued message first keeps only one pending step, so repeated calls never stack
     * timers.
     */
    static void scheduleNext(AutoScrollViewPager pager, long nextDelay) {
        pager.handler.removeMessages(0);
        pager.handler.sendEmptyMessageDelayed(0, nextDelay);
    }

    public void advancePage() {
        PagerAdapter adapter = this.getAdapter();
        int curPos = this.getCurrentItem();
        int totalCount;
        // An adapter that is null or holds fewer than two pages leaves the pager unchanged.
        if(adapter != null && ((totalCount = adapter.getCount()) > 1)) {
            int nextPos = this.direction == 0 ? curPos - 1 : curPos + 1;
            // Wraps at either end only when infiniteLoop is set. Example: with 3 pages, forward
            // from index 2 gives nextPos 3, which equals the count, so the pager goes to 0.
            if(nextPos < 0) {
                if(!this.infiniteLoop) {
                    return;
                }
                this.setCurrentItem(totalCount - 1, this.smoothScroll);
            } else if(nextPos == totalCount) {
                if(!this.infiniteLoop) {
                    return;
                }
                this.setCurrentItem(0, this.smoothScroll);
            } else {
                // Steps inside the range always animate; only the wrap-around uses the
                // smoothScroll flag.
                this.setCurrentItem(nextPos, true);
            }
        }
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        this.running = true;
        // Estimates the delay before the first step from the last scroll's duration, divided by
        // speedFactor and multiplied by returnSpeedFactor. With both factors at 1 the delay is the
        // interval plus that duration.
        double duration = scroller == null ? 0 : (double) scroller.getDuration();
        duration = duration / speedFactor;
        duration = duration * returnSpeedFactor;
        long scrollLength = (long) duration;
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, interval + scrollLength);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if(this.pauseOnTouch) {
            // Action 0 is ACTION_DOWN: the pending step is cancelled while a finger is on the
            // pager.
            if(action == 0 && this.running) {
                this.pausedByTouch = true;
                this.running = false;
                this.handler.removeMessages(0);
            } else if(ev.getAction() == 1 && this.pausedByTouch) {
                this.startAutoScroll();
            }
        }
        // Asked on every event so that an enclosing scrolling parent does not take over the
        // pager's swipes.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Only runs when the height is not fixed. The first super call lets ViewPager create and
        // lay out its pages, each child is then measured with unbounded height, and the tallest
        // sets an exact height. Example: children of 120 and 200 px give 200.
        if(mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for(int i = 0; i < this.getChildCount(); i++) {
                View child = this.getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int childHeight = child.getMeasuredHeight();
                if(childHeight > height) {
                    height = childHeight;
                }
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
