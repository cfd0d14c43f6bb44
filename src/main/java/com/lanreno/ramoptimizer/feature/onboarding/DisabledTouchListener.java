/*
 * Shared stateless touch listener. onTouch returns true for each event, so the view it is attached
 * to swallows all touches.
 */
package com.lanreno.ramoptimizer.feature.onboarding;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event
public final class DisabledTouchListener implements View.OnTouchListener {

    public static final DisabledTouchListener INSTANCE = new DisabledTouchListener();

    private DisabledTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
