/*
 * Delivers a scanned file list from BigFileLoader to the listener's activity through
 * onFilesLoaded. It registers its subscription with the loader so that load can dispose it once
 * the activity is finishing.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

class ListResultObserver implements SingleObserver {
    final BigFileLoader loader;

    ListResultObserver(BigFileLoader bigFileLoader) {
        this.loader = bigFileLoader;
    }

    @Override
    public void onSuccess(@NonNull Object result) {
        List list = (List) result;
        // Without a listener the list is dropped.
        if (this.loader.listener != null) {
            this.loader.listener.activity.onFilesLoaded(list);
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        BigFileLoader.addDisposable(this.loader, disposable);
    }

    // Load failures are ignored.
    @Override
    public void onError(@NonNull Throwable th) {
    }
}
