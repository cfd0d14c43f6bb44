/*
 * Updates the clean screen with a progress title and, when one is given, a percentage in the
 * percent text view.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

public final class SetProgressTextRunnable implements Runnable {
    public final JunkCleanerNowActivity.CleanListener host;
    public final String title;
    public final int percent;

    @Override
    public final void run() {
        JunkCleanerNowActivity.CleanListener listener = this.host;
        String title = this.title;
        int percent = this.percent;
        listener.activity.binding.tvTitle.setText(title);
        // Zero counts as no value, so the percent view keeps its previous text and 0% is never
        // shown. A value of 42 shows as 42%.
        if (percent != 0) {
            listener.activity.binding.tvPercent.setText(percent + "%");
        }
    }

    public SetProgressTextRunnable(final JunkCleanerNowActivity.CleanListener listener, final String title, final int percent) {
        super();
        this.host = listener;
        this.title = title;
        this.percent = percent;
    }
}
