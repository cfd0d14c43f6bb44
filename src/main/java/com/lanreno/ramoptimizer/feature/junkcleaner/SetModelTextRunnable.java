/*
 * Shows an AppInfo's name in the scan view's label. Unlike several sibling runnables, it leaves
 * the view's updatePending flag as it is.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import unnamed.AppInfo;

public final class SetModelTextRunnable implements Runnable {
    public final ScanProgressListener presenter;
    public final AppInfo model;

    @Override
    public final void run() {
        ScanProgressListener presenter = this.presenter;
        AppInfo model = this.model;
        presenter.view.binding.labelText.setText(model.getName());
    }

    public SetModelTextRunnable(final ScanProgressListener presenter, final AppInfo model) {
        super();
        this.presenter = presenter;
        this.model = model;
    }
}
