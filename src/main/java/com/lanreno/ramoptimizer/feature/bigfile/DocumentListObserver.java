/*
 * Receives the result of a document scan for BigFileActivity and fills its document list with a
 * vertical FileListAdapter, or hides the document section when nothing can be shown. The
 * subscription is registered with the activity's disposables so it can be cancelled along with
 * them.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

class DocumentListObserver implements SingleObserver {
    final BigFileActivity activity;

    DocumentListObserver(BigFileActivity bigFileActivity) {
        this.activity = bigFileActivity;
    }

    @Override
    public void onSuccess(@NonNull Object result) {
        List list = (List) result;
        // An empty list and a failed load both leave the section hidden.
        if (list.size() <= 0) {
            this.activity.documentLayout.setVisibility(View.GONE);
            return;
        }
        // The layout manager is set on every success and before the adapter, since a RecyclerView
        // cannot lay out rows without one.
        this.activity.documentList.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
        this.activity.documentList.setAdapter(new FileListAdapter(this.activity, list, false));
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        BigFileActivity.addDisposable(this.activity, disposable);
    }

    @Override
    public void onError(@NonNull Throwable th) {
        this.activity.documentLayout.setVisibility(View.GONE);
    }
}
