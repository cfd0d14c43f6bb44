/*
 * Clears the scan view's updatePending flag, then posts a SetTextRunnable so the label text is set
 * on a later pass of the view's queue.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

public final class PostCacheTitleRunnable implements Runnable {
    public final ScanProgressListener presenter;
    public final String text;

    @Override
    public final void run() {
        ScanProgressListener presenter = this.presenter;
        String text = this.text;
        // The flag is cleared here, before the text is queued, not when the text is applied.
        presenter.view.updatePending = false;
        presenter.view.post(new SetTextRunnable(presenter, text));
    }

    public PostCacheTitleRunnable(final ScanProgressListener presenter, final String text) {
        super();
        this.presenter = presenter;
        this.text = text;
    }
}
