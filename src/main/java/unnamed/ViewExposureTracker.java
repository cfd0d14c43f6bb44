/*
 * Visibility tracker that sorts its view by area and hands the result to a visibility check.
 * areaState starts at -1 and becomes 1 when height times width is at least 242500, or 0 below
 * that. The constructor sets it if the view is already measured; otherwise isVisible sets it on a
 * later pass. sendReport does nothing, and getType returns 100.
 */
package unnamed;

import android.view.View;

public class ViewExposureTracker extends ViewabilityTracker {

    private int areaState = -1;

    public ViewExposureTracker(Integer num, View view, com.bytedance.sdk.openadsdk.core.model.n adModel, int i) {
        super(num, view, adModel, 1000, i);
        areaState = -1;
        if (view != null) {
            int height = view.getHeight();
            int width = view.getWidth();
            // A zero height or width leaves the state at -1 so that isVisible can try again; 500
            // by 500 gives 250000, which yields 1.
            if (height > 0 && width > 0) {
                areaState = (height * width >= 242500) ? 1 : 0;
            }
        }
    }

    @Override
    protected boolean isVisible() {
        // Returns false once the view reference is missing or has been cleared.
        if (this.viewRef != null && this.viewRef.get() != null) {
            View view = this.viewRef.get();
            int i = 1;
            if (this.areaState == -1) {
                this.areaState = -1;
                if (view != null) {
                    int height = view.getHeight();
                    int width = view.getWidth();
                    if (height > 0 && width > 0) {
                        if (height * width < 242500) {
                            i = 0;
                        }
                        this.areaState = i;
                    }
                }
            }
            // e.p receives the view and whether its area class is 1, and its answer becomes the
            // result.
            boolean z = this.areaState == 1;
            if (com.bytedance.sdk.openadsdk.common.e.p(view, z)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void report() {
        super.report();
    }

    @Override
    protected void sendReport(int i) {
    }

    @Override
    public int getType() {
        return 100;
    }
}
