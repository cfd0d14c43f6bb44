/*
 * Adapter listener for BigFileDetailActivity: it shows the action icon only while something is
 * selected and posts updateAllFileCheckbox to this thread's looper, so the select-all box is
 * refreshed after the current work.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.os.Handler;
import android.view.View;

public final class SelectionCallback {
    public final BigFileDetailActivity activity;

    public SelectionCallback(BigFileDetailActivity activity) {
        this.activity = activity;
    }

    public final void updateSelection(boolean hasSelection) {
        BigFileDetailActivity act = activity;
        act.ivAction.setVisibility(hasSelection ? View.VISIBLE : View.GONE);
        new Handler().post(act::updateAllFileCheckbox);
    }
}
