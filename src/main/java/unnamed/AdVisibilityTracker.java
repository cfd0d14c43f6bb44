/*
 * Ties the inherited viewability timer to a playback state held in playState: sendReport codes
 * move it between 0, 1 and 2. Only state 1 lets start run the base timer, makes isVisible pass
 * alongside the p check, and makes isExposed true.
 */
package unnamed;

import android.view.View;

public class AdVisibilityTracker extends ViewabilityTracker {
    private int playState;

    public AdVisibilityTracker(Integer num, View view, com.bytedance.sdk.openadsdk.core.model.n adModel, int i) {
        super(num, view, adModel, 2000, i);
        this.playState = 0;
    }

    @Override
    public void start() {
        if (this.playState != 1) {
            return;
        }
        super.start();
    }

    @Override
    protected void sendReport(int i) {
        if (isReported()) {
            return;
        }
        // Codes 5 and 6 drop to state 0 and codes 2 and 3 to state 2, each clearing the timer.
        // Code 0 enters state 1 and starts it, and a repeated 0 while already in state 1 does
        // nothing.
        if (i == 6 || i == 5) {
            this.playState = 0;
            resetTimer();
        }
        if (i == 3 || i == 2) {
            this.playState = 2;
            resetTimer();
        }
        if (this.playState != 1 && i == 0) {
            this.playState = 1;
            start();
        }
    }

    @Override
    protected boolean isVisible() {
        return com.bytedance.sdk.openadsdk.common.e.p(this.viewRef.get(), false) && this.playState == 1;
    }

    @Override
    protected void report() {
        super.report();
    }

    @Override
    public boolean isExposed() {
        int i = this.playState;
        boolean notPlaying = (i == 2 || i == 0) && true;
        if (notPlaying) {
            this.exposed.set(false);
        }
        // In states 0 and 2 exposed is forced false first, so the result is true exactly in state
        // 1.
        return !notPlaying || this.exposed.get();
    }

    @Override
    public int getType() {
        return 200;
    }
}
