/*
 * Handles the filtered scan groups on the main thread: reports an empty result or the groups to
 * the view's callback, stores the total junk size in AppPreferences and posts a JunkCleanEvent on
 * the default EventBus.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupItem;
import com.lanreno.ramoptimizer.feature.home.JunkCleanEvent;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class ScanResultObserver implements SingleObserver<List<JcGroupItem>> {
    final JunkCleanerScanView view;
    final List groups;

    ScanResultObserver(JunkCleanerScanView view,List groups) {
        this.view = view;
        this.groups = groups;
    }

    @Override
    public void onSubscribe(Disposable d) {
        view.subscription = d;
    }

    @Override
    public void onSuccess(List<JcGroupItem> filtered) {
        try {
            // The Single has already finished here; disposing only releases the stored handle.
            view.subscription.dispose();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (filtered == null || filtered.isEmpty()) {
            view.getCallback().onEmpty("null");
            return;
        }
        long deviceCleanable = 0;
        // Strips zero-size children from every group, including groups after the one where
        // EmptyChildFilter stopped.
        for (int a = filtered.size() - 1; a >= 0; a--) {
            int childItemCount = filtered.get(a).childItems.size();
            for (int j = childItemCount - 1; j >= 0; j--) {
                if (filtered.get(a).childItems.get(j).size == 0) {
                    filtered.get(a).childItems.remove(j);
                }
            }
        }

        // Non-empty results are the very list this observer was given, so this.groups carries the
        // pruning above.
        view.getCallback().onResult(this.groups);

        final Iterator it = this.groups.iterator();
        while(it.hasNext()) {
            JcGroupItem curItem = (JcGroupItem) it.next();
            // Sums each group's own size field, not its children, so groups of 300 and 200 store
            // 500.
            deviceCleanable = deviceCleanable + curItem.size;
        }

        AppPreferences.getInstance(view.getContext()).setJunkSize(deviceCleanable);

        EventBus.getDefault().post(new JunkCleanEvent());
    }

    @Override
    public void onError(Throwable e) {
    }
}
