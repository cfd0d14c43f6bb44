package com.lanreno.ramoptimizer.feature.deepcleaner;

/**
 * Holds the fragment's BigFileObserver as the click listener for FileItemAdapter.
 */
public final class DeepCleanFragmentCallback implements FileItemAdapter.OnFileClickListener {
    public final DeepCleanFragment.BigFileObserver listener;

    public DeepCleanFragmentCallback(DeepCleanFragment.BigFileObserver bigFileObserver) {
        this.listener = bigFileObserver;
    }
}
