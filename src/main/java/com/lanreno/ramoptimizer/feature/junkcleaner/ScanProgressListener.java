/*
 * Receives JunkScanner events for a JunkCleanerScanView and turns them into main-thread UI work
 * through the view's uiHandler. Size events feed the view's running total through addSize, and
 * text events are posted, some coalesced through the view's pendingUpdate and updatePending
 * fields. Completion sends the groups through EmptyChildFilter on the io scheduler to
 * ScanResultObserver on the main thread.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import com.lanreno.ramoptimizer.common.junkcleaner.model.JcCacheSubItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcChildItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import unnamed.AppInfo;
import unnamed.JunkScanCallback;

class ScanProgressListener extends JunkScanCallback {
    final JunkCleanerScanView view;

    ScanProgressListener(JunkCleanerScanView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onScanProgress(int progress) {
        if (this.view.uiHandler != null && this.view.binding != null) {
            // Each progress value is posted on its own, with no coalescing.
            this.view.uiHandler.post(new ShowCacheCountRunnable(this, progress));
        }
    }

    @Override
    public void onError() {
        // Reported directly on the caller's thread and only when a callback is set, unlike
        // getCallback's no-op fallback.
        if (this.view.callback != null) {
            this.view.callback.onError("onErrorGettingSystemCache");
        }
    }

    @Override
    public void onCacheDone() {
    }

    @Override
    public void onScanComplete(final List<JcGroupItem> groups) {
        JunkCleanerScanView scanView = this.view;
        int i = JunkCleanerScanView.INITIAL_PROGRESS;

        if (scanView.getCallback() != null) {
            // subscribeOn moves the filtering off the main thread and observeOn brings the result
            // back to it; getCallback never returns null, so this always subscribes.
            Single.create(new EmptyChildFilter(scanView,groups)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ScanResultObserver(scanView,groups));
        }
    }


    @Override
    public void onPathChanged(String message) {
        if (this.view.uiHandler != null && this.view.binding != null) {
            // Only the first call while updatePending is clear posts, 2 ms later, the runnable
            // built with its own message; later calls only overwrite pendingUpdate until
            // updatePending is cleared, so their messages are not shown by that post.
            this.view.pendingUpdate = new SetTextAndResetRunnable(this, message);
            if (!this.view.updatePending) {
                this.view.updatePending = true;
                this.view.uiHandler.postDelayed(this.view.pendingUpdate, 2);
            }
        }
    }

    @Override
    public void onCacheTitle(JcCacheSubItem item, String cacheTitle) {

        if (this.view.uiHandler != null && this.view.binding != null) {
            // Same coalescing as onPathChanged, sharing pendingUpdate and updatePending, so a
            // pending path update also blocks cache titles.
            this.view.pendingUpdate = new PostCacheTitleRunnable(this, cacheTitle);
            if (!this.view.updatePending) {
                this.view.updatePending = true;
                this.view.uiHandler.postDelayed(this.view.pendingUpdate, 2);
            }
        }
    }

    @Override
    public void onCacheItemScanned(JcCacheSubItem item) {

        if (this.view.uiHandler != null && this.view.binding != null) {
            this.view.pendingUpdate = new ShowAppNameRunnable(this, item);
            if (!this.view.updatePending) {
                this.view.updatePending = true;
                this.view.uiHandler.postDelayed(this.view.pendingUpdate, 2);
            }
        }
    }

    @Override
    public void onAppScanned(AppInfo appInfo) {
        if (this.view.uiHandler != null && this.view.binding != null) {
            this.view.uiHandler.post(new SetModelTextRunnable(this, appInfo));
        }
    }

    @Override
    public void onChildSize(JcChildItem child, long size) {
        if (this.view.uiHandler == null || this.view.binding == null) {
            return;
        }
        JunkCleanerScanView.addSize(this.view, size);
    }

    @Override
    public void onCacheItemFound(JcCacheSubItem item) {

        if (this.view.uiHandler != null && this.view.binding != null) {

            // Cache sizes reach the total this way, one item at a time.
            this.view.uiHandler.post(new CacheItemUpdater(this, item));
        }
    }

    @Override
    public void onGroupSizes(List<JcGroupItem> infos) {
        if (this.view.uiHandler != null && this.view.binding != null) {
            for (JcGroupItem item : infos) {
                // Cache-junk groups are left out here; cache sizes are added per item in
                // onCacheItemFound instead.
                if (item.type != JcGroupType.CACHE_JUNK) {
                    JunkCleanerScanView.addSize(this.view, item.size);

                }
            }
        }
    }
}
