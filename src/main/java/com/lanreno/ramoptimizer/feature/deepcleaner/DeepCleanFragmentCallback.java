package com.lanreno.ramoptimizer.feature.deepcleaner;

import com.lanreno.ramoptimizer.feature.bigfile.model.FileItem;

import unnamed.StorageUtils;

/**
 * Holds the fragment's BigFileObserver as the click listener for FileItemAdapter.
 */
public final class DeepCleanFragmentCallback implements FileItemAdapter.OnFileClickListener {
    public final BigFileObserver listener;

    public DeepCleanFragmentCallback(BigFileObserver bigFileObserver) {
        this.listener = bigFileObserver;
    }

    /** A tapped big file opens in a viewer picked from its extension. */
    @Override
    public void onItemClick(FileItem item) {
        StorageUtils.openFile(listener.fragment.context, item.getPath(), null);
    }
}
