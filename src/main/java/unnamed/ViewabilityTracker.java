/*
 * Decides whether an ad view has been exposed long enough and reports it at most once. start()
 * marks the tracker exposed and registers it with ViewabilityMonitor once. Each check() starts a
 * timer on its first call while exposed and reports once delayMs has passed. getState combines the
 * reported flag, whether the view still exists, whether its tag still matches and isVisible().
 * Atomic flags keep concurrent callers from registering or reporting twice.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ViewabilityTracker {
    /**
     * Written into the view's tag slot so getState can tell whether the view is still bound to
     * this tracker.
     */
    private final Integer tagId;
    protected final AtomicBoolean exposed;
    private final AtomicLong firstSeenTime;
    private final int delayMs;
    protected com.bytedance.sdk.openadsdk.core.model.n adModel;
    private final AtomicBoolean reported;
    private volatile boolean invalidated;
    private final int reportType;
    protected WeakReference<View> viewRef;

    public ViewabilityTracker(Integer tagId, 
                              View initialView,
                              com.bytedance.sdk.openadsdk.core.model.n adModel,
                              int reportDelayMs,
                              int reportType) {
        this.tagId = tagId;
        this.delayMs = reportDelayMs;
        this.adModel = adModel;
        this.invalidated = false;
        this.reportType = reportType;
        if (initialView != null) {
            initialView.setTag(33554433, tagId);
        }
        this.viewRef = new WeakReference<>(initialView);
        this.exposed = new AtomicBoolean(false);
        // -1 means the exposure timer has not started.
        this.firstSeenTime = new AtomicLong(-1);
        this.reported = new AtomicBoolean(false);
    }

    public void start() {
        // compareAndSet makes registration happen only on the first start().
        if (exposed.compareAndSet(false, true)) {
            ViewabilityMonitor.register(this);
        }
    }

    public void bindView(View view) {
        // Re-tags and rebinds to a new view; a null view throws here.
        view.setTag(33554433, tagId);
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Returns 1 once reported, or when the tag matches and isVisible(); 3 when the view is gone or
     * the tracker is invalidated; 2 otherwise.
     */
    public int getState() {
        if (isReported()) {
            return 1;
        }

        View view = viewRef != null ? viewRef.get() : null;

        if (view == null || invalidated) {
            return 3;
        }

        // If another tracker has since tagged the same view, this one reports state 2.
        boolean tagIdMatches = tagId.equals(view.getTag(33554433));

        if (tagIdMatches && isVisible()) {
            return 1;
        } else {
            return 2;
        }
    }

    protected void report() {
        // Only the first caller gets past this, even when several threads call report() together.
        if (reported.compareAndSet(false, true)) {
            com.bytedance.sdk.openadsdk.core.model.n model = adModel;
            WeakReference<View> weakRef = viewRef;

            ViewSizeInfo result;

            // No reference gives -1 sizes and alpha; a collected view gives zeros.
            if (weakRef == null) {
                result = new ViewSizeInfo(-1, -1, -1f);
            } else {
                View view = weakRef.get();

                if (view != null) {
                    result = new ViewSizeInfo(view.getWidth(), view.getHeight(), view.getAlpha());
                } else {
                    result = new ViewSizeInfo(0, 0, 0f);
                }
            }

            model.aE();

            EventSender.send(new MrcReportTask(
                    "mrc_report",
                    model,
                    result,
                    reportType
            ));
        }
    }

    public void check() {
        if (isReported()) return;

        if (!this.exposed.get()) {
            this.resetTimer();
            return;
        }

        // The first exposed check only records the time. With delayMs 1000: a call at t=0 starts
        // the timer, a call at t=600 does nothing, and a call at t=1000 reports.
        if (this.firstSeenTime.compareAndSet(-1L, System.currentTimeMillis())) return;

        long elapsedTime = System.currentTimeMillis() - this.firstSeenTime.get();
        if (elapsedTime >= this.delayMs) {
            this.report();
        }
    }

    public void resetTimer() {
        this.firstSeenTime.set(-1);
    }

    public boolean isReported() {
        return reported.get();
    }

    public void markInvalid() {
        invalidated = true;
    }

    public Integer getTagId() {
        return tagId;
    }

    public boolean isExposed() {
        return exposed.get();
    }

    public abstract int getType();

    protected abstract boolean isVisible();

    protected abstract void sendReport(int result);
}
