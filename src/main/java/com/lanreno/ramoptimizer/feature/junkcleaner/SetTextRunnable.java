/*
 * Sets the scan view's label to the given text without changing updatePending.
 * PostCacheTitleRunnable posts this runnable after it clears that flag.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

public final class SetTextRunnable implements Runnable {
    public final ScanProgressListener presenter;
    public final String text;

    @Override
    public final void run() {
        ScanProgressListener presenter = this.presenter;
        String text = this.text;
        presenter.view.binding.labelText.setText(text);
    }

    public SetTextRunnable(final ScanProgressListener presenter, final String text) {
        super();
        this.presenter = presenter;
        this.text = text;
    }
}
