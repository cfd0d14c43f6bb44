/*
 * Runs on the scan view's main-looper handler for each cache item found: shows the item's app name
 * in the label and adds its cacheable size to the view's running total through addSize.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import com.lanreno.ramoptimizer.common.junkcleaner.model.JcCacheSubItem;

public final class CacheItemUpdater implements Runnable {
    public final ScanProgressListener presenter;
    public final JcCacheSubItem item;

    public CacheItemUpdater(ScanProgressListener presenter,JcCacheSubItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void run() {
        presenter.view.binding.labelText.setText(item.appName);
        JunkCleanerScanView.addSize(presenter.view, item.cacheableSize);
    }
}
