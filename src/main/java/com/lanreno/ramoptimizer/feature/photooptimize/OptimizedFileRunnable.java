/*
 * Runnable that deletes one compressed preview file through StorageUtils. The settings screen
 * posts it one second after showing the preview.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import java.io.File;

import unnamed.StorageUtils;

public final class OptimizedFileRunnable implements Runnable {
    public final PhotoOptimizeSettingsActivity owner;
    public final File file;

    @Override
    public final void run() {
        StorageUtils.deleteFile(this.owner, this.file.getPath());
    }

    public OptimizedFileRunnable(PhotoOptimizeSettingsActivity owner, File file) {
        this.owner = owner;
        this.file = file;
    }
}
