/*
 * Fades the deep scan result header out as the app bar collapses, setting its alpha from how far
 * the bar has scrolled.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBar offset changed listener for title alpha fade.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final DeepScanResultActivity activity;

    public AppBarOffsetListener(DeepScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Clamps the collapse fraction to 0..1. For example, a range of 200 and an offset of -50
        // give 0.25, so alpha is 0.75.
        float max = Math.max(0.0F, Math.min((float) -verticalOffset / appBarLayout.getTotalScrollRange(), 1.0F));
        activity.binding.resultHeader.setAlpha(1.0F - max);
    }
}
