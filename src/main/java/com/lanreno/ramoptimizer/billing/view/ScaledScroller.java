/*
 * Scroller that multiplies every scroll's duration by an adjustable scale; at the default of 1
 * durations are unchanged.
 */
package com.lanreno.ramoptimizer.billing.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    private double scale;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.scale = 1;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: duration 600 with scale 0.5 gives 300 ms; the int cast truncates fractions.
        super.startScroll(startX, startY, dx, dy, (int)((double)duration * this.scale));
    }
}
