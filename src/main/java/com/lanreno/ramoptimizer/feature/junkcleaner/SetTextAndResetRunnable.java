/*
 * Clears the scan view's updatePending flag and sets its label to the given text in the same run.
 * PostCacheTitleRunnable instead queues the text for a later pass.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

public final class SetTextAndResetRunnable implements Runnable {
    public final ScanProgressListener presenter;
    public final String text;

    @Override
    public final void run() {
        ScanProgressListener presenter = this.presenter;
        String text = this.text;
        presenter.view.updatePending = false;
        presenter.view.binding.labelText.setText(text);
    }

    public SetTextAndResetRunnable(final ScanProgressListener presenter, final String text) {
        super();
        this.presenter = presenter;
        this.text = text;
    }
}
