/*
 * Event object that tells whether a dataset update succeeded; the update screen receives it
 * through EventBus.
 */
package com.lanreno.ramoptimizer.security.ui.update;

public class UpdateResult {
    private boolean success;

    public UpdateResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
