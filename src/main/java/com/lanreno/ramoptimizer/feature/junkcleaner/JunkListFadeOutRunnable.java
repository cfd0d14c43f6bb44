package com.lanreno.ramoptimizer.feature.junkcleaner;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.List;

import unnamed.JunkCleanerBinding;

/**
 * Fades the scan layout from opaque to transparent. It then passes the scanned items to
 * onScanFinished from a callback registered on the animator.
 */
public final class JunkListFadeOutRunnable implements Runnable {
    public final JunkCleanerActivity activity;
    public final List items;

    @Override
    public final void run() {
        final JunkCleanerActivity junkCleanerActivity = this.activity;
        final List list = this.items;
        final AnimationBuilder animator = ViewAnimator.animate(((JunkCleanerBinding) junkCleanerActivity.binding).scanView);
        animator.property("alpha", 1.0f, 0.0f);
        animator.duration(333L);
        animator.onStop(() -> junkCleanerActivity.onScanFinished(list));
        animator.start();
    }

    public JunkListFadeOutRunnable(final JunkCleanerActivity activity, final List items) {
        super();
        this.activity = activity;
        this.items = items;
    }
}
