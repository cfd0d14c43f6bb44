/*
 * Shows, in the scan view's label, how many apps are having their cache files read.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

public final class ShowCacheCountRunnable implements Runnable {
    public final ScanProgressListener presenter;
    public final int count;

    @Override
    public final void run() {
        ScanProgressListener presenter = this.presenter;
        int count = this.count;
        // The count goes through %s, so it prints in plain decimal form. A count of 12 gives
        // "Getting cache files of 12 apps".
        presenter.view.binding.labelText.setText(String.format("Getting cache files of %s apps", count));
    }

    public ShowCacheCountRunnable(final ScanProgressListener presenter, int count) {
        super();
        this.presenter = presenter;
        this.count = count;
    }
}
