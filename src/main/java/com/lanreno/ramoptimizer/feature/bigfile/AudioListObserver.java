/*
 * Receives the one-shot result of the audio file query for BigFileActivity. A non-empty list is
 * shown vertically through FileListAdapter, while an empty list or an error hides the whole audio
 * section. The subscription handle is handed to BigFileActivity.addDisposable as soon as it
 * arrives.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

class AudioListObserver
implements SingleObserver {
    final BigFileActivity activity;
    AudioListObserver(BigFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(@NonNull Throwable error) {
        this.activity.audioLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        BigFileActivity.addDisposable(this.activity, disposable);
    }

    @Override
    public void onSuccess(@NonNull Object value) {
        // The raw SingleObserver delivers an Object, so this cast assumes the source emits a List;
        // the adapter then treats its entries as FileItem.
        List files = (List)value;
        if (files.size() > 0) {
            this.activity.audioList.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
            // Passing true as isVideo makes the audio rows use the e0 placeholder instead of e1.
            FileListAdapter adapter = new FileListAdapter(this.activity, files, true);
            this.activity.audioList.setAdapter(adapter);
        } else {
            this.activity.audioLayout.setVisibility(View.GONE);
        }
    }
}
