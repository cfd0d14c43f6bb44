/*
 * Receives the result of the hidden getPackageSizeInfo call on releases before O and hands code,
 * data and cache sizes, plus their sum, to a SizeStatsTask.
 */
package com.zaldevel.appamanger;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

/**
 * Observer used to receive package stats
 */
class PackageStatsObserver extends IPackageStatsObserver.Stub {
    final StatsCallback callback;

    PackageStatsObserver(StatsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeed) {
        // codeSize fills the same argument slot that StorageStats app bytes fill on newer
        // releases.
        long codeSize = pStats.codeSize;
        long dataSize = pStats.dataSize;
        long cacheSize = pStats.cacheSize;
        ((SizeStatsTask) callback).deliverStats(cacheSize, dataSize, codeSize, codeSize + dataSize + cacheSize);
    }
}
