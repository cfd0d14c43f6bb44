/*
 * Touch listener that passes each event to the host's onMenuTouch.
 */
package com.zaldevel.appamanger;

import android.view.MotionEvent;
import android.view.View;

public final class TouchForwarder implements View.OnTouchListener {
    public final AppManagerActivity2 host;

    public TouchForwarder(AppManagerActivity2 host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        host.onMenuTouch(view, motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
