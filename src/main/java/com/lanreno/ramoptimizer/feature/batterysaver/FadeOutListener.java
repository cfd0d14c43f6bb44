/*
 * Receives the end of the processing fragment's number count. It fades the activity's container
 * from opaque to transparent over 500 ms, then ScanResultLauncher opens the scan result. Once the
 * activity is finishing or destroyed it does nothing.
 */
package com.lanreno.ramoptimizer.feature.batterysaver;

import com.lanreno.ramoptimizer.views.AnimationTextViewScan;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

class FadeOutListener extends AnimationTextViewScan.ValueListener {
    final BatterySaverActivity activity;

    FadeOutListener(BatterySaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object value) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        AnimationBuilder animator = ViewAnimator.animate(activity.container);
        animator.property("alpha", 1.0F, 0f);
        animator.duration(500L);
        animator.onStop(new ScanResultLauncher(this));
        animator.start();
    }
}
