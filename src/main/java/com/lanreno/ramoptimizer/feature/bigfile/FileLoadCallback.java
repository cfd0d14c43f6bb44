package com.lanreno.ramoptimizer.feature.bigfile;

/**
 * Listener truyền cho {@link BigFileLoader} khi tải file của {@link BigFileDetailActivity}.
 */
public final class FileLoadCallback {
    /**
     * The detail screen that loader results are delivered to.
     */
    public final BigFileDetailActivity activity;

    public FileLoadCallback(BigFileDetailActivity activity) {
        this.activity = activity;
    }

}
