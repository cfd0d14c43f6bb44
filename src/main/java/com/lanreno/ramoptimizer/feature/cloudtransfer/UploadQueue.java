/*
 * Holds a list of upload items together with a limit on concurrent uploads that defaults to four.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer;

import java.util.List;

import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;

public class UploadQueue {
    private final List<CloudTransferUploadItem> uploads;
    private int maxConcurrentUploads = 4;

    public UploadQueue(List<CloudTransferUploadItem> uploads) {
        // The list is stored by reference, so later changes by the caller show through getUploads.
        this.uploads = uploads;
    }

    public List<CloudTransferUploadItem> getUploads() {
        return uploads;
    }

    public int getMaxConcurrentUploads() {
        return maxConcurrentUploads;
    }

    /**
     * No range check: zero or negative values are stored as given. Returns this for chaining, e.g.
     * new UploadQueue(items).setMaxConcurrentUploads(2).
     */
    public UploadQueue setMaxConcurrentUploads(int maxConcurrentUploads) {
        this.maxConcurrentUploads = maxConcurrentUploads;
        return this;
    }
}
