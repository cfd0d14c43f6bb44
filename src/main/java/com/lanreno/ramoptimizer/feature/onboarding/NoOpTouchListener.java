/*
 * Same effect as DisabledTouchListener: one shared instance reports every event as handled, so the
 * view's own touch handling never receives them.
 */
package com.lanreno.ramoptimizer.feature.onboarding;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event
public final class NoOpTouchListener implements View.OnTouchListener {

    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    private NoOpTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
