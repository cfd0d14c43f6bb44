/*
 * Event object carrying a single flag that tells whether auto scan is on.
 */
package com.lanreno.ramoptimizer.security.model.eventmodel;

public class ListenerAutoScan {
    private boolean isAutoScan;

    public ListenerAutoScan(boolean isAutoScan) {
        this.isAutoScan = isAutoScan;
    }

    public boolean isAutoScan() {
        return this.isAutoScan;
    }

    public void setAutoScan(boolean isAutoScan) {
        this.isAutoScan = isAutoScan;
    }
}
