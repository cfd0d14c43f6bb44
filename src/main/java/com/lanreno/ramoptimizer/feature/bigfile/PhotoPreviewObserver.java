/*
 * Receives the one-shot result of the photo query for BigFileActivity. A non-empty list is shown
 * as a horizontal row of thumbnails, while an empty list or an error hides the whole photo
 * section. The subscription handle goes to BigFileActivity.addDisposable.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

class PhotoPreviewObserver
implements SingleObserver {
    final BigFileActivity activity;
    PhotoPreviewObserver(BigFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(@NonNull Throwable error) {
        this.activity.photoLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        BigFileActivity.addDisposable(this.activity, disposable);
    }

    @Override
    public void onSuccess(@NonNull Object value) {
        // The raw SingleObserver delivers an Object, so this cast assumes a List of FileItem
        // entries.
        List files = (List)value;
        if (files.size() > 0) {
            BigFileActivity a = this.activity;
            // Horizontal layout makes the photos a single scrolling strip.
            a.photoList.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
            ThumbnailAdapter ta = new ThumbnailAdapter(a, files, false);
            a.photoList.setAdapter(ta);
        } else {
            this.activity.photoLayout.setVisibility(View.GONE);
        }
    }
}
