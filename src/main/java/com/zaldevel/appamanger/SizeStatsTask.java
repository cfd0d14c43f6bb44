/*
 * Carries an AppInfoLoader's per-package loading state through an asynchronous size query so the
 * loader can resume when sizes arrive. The constructor stores thirteen values besides the owner.
 * deliverStats hands all of them back to owner.onAppSizeLoaded, followed by the four sizes. Both
 * size sources, the StorageStats path in AppUtils.queryAppSize and PackageStatsObserver, cast
 * their StatsCallback to this class, so the callback given to queryAppSize must be a
 * SizeStatsTask.
 */
package com.zaldevel.appamanger;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zaldevel.appamanger.model.InstalledApplication;

import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SizeStatsTask implements StatsCallback {
    public final AppInfoLoader owner;
    public final AtomicReference resultRef;
    public final Semaphore semaphore;
    public final AtomicInteger remaining;
    public final SingleEmitter emitter;
    public final Map extras;
    public final ApplicationInfo appInfo;
    public final InstalledApplication app;
    public final PackageManager packageManager;
    public final List items;
    public final String packageName;
    public final List entries;
    public final int count;
    public final int position;

    public SizeStatsTask(AppInfoLoader owner, AtomicReference ref,
                         Semaphore sem, AtomicInteger counter, SingleEmitter emitter,
                         Map extras, ApplicationInfo appInfo, InstalledApplication app,
                         PackageManager pm, List items, String packageName, List entries,
                         int count, int position) {
        this.owner = owner;
        this.resultRef = ref;
        this.semaphore = sem;
        this.remaining = counter;
        this.emitter = emitter;
        this.extras = extras;
        this.appInfo = appInfo;
        this.app = app;
        this.packageManager = pm;
        this.items = items;
        this.packageName = packageName;
        this.entries = entries;
        this.count = count;
        this.position = position;
    }

    /**
     * Parameter order is cache, data, code, total, matching both callers; the captured values go
     * back in constructor order.
     */
    public final void deliverStats(long cacheSize, long dataSize, long codeSize, long totalSize) {
        owner.onAppSizeLoaded(resultRef, semaphore, remaining, emitter,
                extras, appInfo, app, packageManager,
                items, packageName, entries, count, position,
                cacheSize, dataSize, codeSize, totalSize);
    }
}
