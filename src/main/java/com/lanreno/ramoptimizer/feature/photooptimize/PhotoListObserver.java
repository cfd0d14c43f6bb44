/*
 * Fills PhotoOptimizeActivity's file count and size labels when a Single delivering the photo list
 * succeeds. The count comes from the list's size. The size is formatted from a total the activity
 * already holds.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import unnamed.PhotoOptimizeBinding;
import unnamed.SizeFormatter;

class PhotoListObserver implements SingleObserver {
    final PhotoOptimizeActivity activity;

    PhotoListObserver(PhotoOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onSuccess(@NonNull Object t) {
        List mediaList = (List) t;
        int count = mediaList.size();
        ((PhotoOptimizeBinding) activity.binding).tvFileCount.setText(String.valueOf(count));
        // The size is not computed from the list, so the label shows whatever originalSize holds
        // at the moment the list arrives.
        long size = activity.originalSize;
        String formattedSize = SizeFormatter.formatSize(activity, size);
        ((PhotoOptimizeBinding) activity.binding).tvFileSize.setText(formattedSize);
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }
}
