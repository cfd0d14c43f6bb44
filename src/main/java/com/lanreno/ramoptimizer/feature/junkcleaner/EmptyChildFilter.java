/*
 * Prunes zero-size children from the scanned groups as the body of an RxJava Single, then emits
 * either the same groups list, changed in place, or a new empty list when no group kept any child.
 * ScanProgressListener subscribes it on the io scheduler, and ScanResultObserver receives the
 * result on the main thread; any exception is logged and sent to onError.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import com.lanreno.ramoptimizer.common.junkcleaner.model.JcChildItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupItem;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public final class EmptyChildFilter implements SingleOnSubscribe {
    public final JunkCleanerScanView view;
    public final List groups;

    public EmptyChildFilter(JunkCleanerScanView view,List groups) {
        this.view = view;
        this.groups = groups;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        try {
            // Strip empty children until a group with content is found
            boolean allEmpty = true;
            for (Object group : groups) {
                ArrayList<JcChildItem> childItems = ((JcGroupItem) group).childItems;
                // Walking backwards keeps the indices of unvisited children valid after a removal,
                // so child sizes 0, 5, 0 leave just 5.
                for (int i = childItems.size() - 1; i >= 0; i--) {
                    if (childItems.get(i).size == 0L) {
                        childItems.remove(i);
                    }
                }
                if (!childItems.isEmpty()) {
                    allEmpty = false;
                    break;
                }
            }
            singleEmitter.onSuccess(allEmpty ? new ArrayList<>() : groups);
        } catch (Exception e) {
            e.printStackTrace();
            singleEmitter.onError(e);
        }
    }
}
