/*
 * Clears the scan view's updatePending flag and shows a cache sub item's app name in the label.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import com.lanreno.ramoptimizer.common.junkcleaner.model.JcCacheSubItem;

public final class ShowAppNameRunnable implements Runnable {
    public final ScanProgressListener presenter;
    public final JcCacheSubItem item;

    @Override
    public final void run() {
        ScanProgressListener presenter = this.presenter;
        JcCacheSubItem model = this.item;
        presenter.view.updatePending = false;
        // appName is read when this runs, not when the runnable is built, so any change made to
        // the item in between is what gets shown.
        presenter.view.binding.labelText.setText(model.appName);
    }

    public ShowAppNameRunnable(final ScanProgressListener presenter, JcCacheSubItem model) {
        super();
        this.presenter = presenter;
        this.item = model;
    }
}
