/*
 * Receives the big-file list that DeepCleanFragment.loadBigFiles builds on an io thread and, on
 * the main thread, fills the fragment's big-file section by writing straight into its
 * package-private views and fields. The subscription joins the fragment's disposables. An error or
 * an empty list hides the section. An observer built with refresh true also reloads the storage
 * header and resets the fragment's displayMode.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.HtmlUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import unnamed.SizeFormatter;

class BigFileObserver implements SingleObserver {
    final DeepCleanFragment fragment;
    final boolean refresh;

    BigFileObserver(DeepCleanFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        fragment.layoutBigFile.setVisibility(View.GONE);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        DeepCleanFragment.addDisposable(fragment, d);
    }

    @Override
    public void onSuccess(@NonNull Object item) {
        List bigFiles = (List) item;
        if (bigFiles.size() <= 0) {
            fragment.layoutBigFile.setVisibility(View.GONE);
        } else {
            // bigFileTotal was written by the scanning emitter before it emitted this list, so the
            // header shows the summed size of all four file categories.
            fragment.tvSizeBigFile.setText(HtmlUtils.fromHtml(fragment.tvSizeBigFile.getContext().getString(R.string.deep_cleaner_big_file, SizeFormatter.formatSize(fragment.getContext(), fragment.bigFileTotal))));
            fragment.layoutBigFile.setVisibility(View.VISIBLE);
            fragment.rvBigFile.setLayoutManager(new LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false));
            FileItemAdapter adapter = new FileItemAdapter(fragment.context, bigFiles);
            adapter.setListener(new DeepCleanFragmentCallback(this));
            fragment.rvBigFile.setAdapter(adapter);
            fragment.tvContentBigFile.setText(fragment.tvContentBigFile.getContext().getString(R.string.deep_cleanner_content_big_file, bigFiles.size()));
            // The count is the list size minus 3, and the label shows only above 3: 5 files give
            // "2" and it shows; 2 files set -1 but leave it hidden.
            fragment.tvMoreBigFile.setText(fragment.tvMoreBigFile.getContext().getString(R.string.deep_cleanner_more_big_file, bigFiles.size() - 3));
            fragment.tvMoreBigFile.setVisibility(bigFiles.size() > 3 ? View.VISIBLE : View.GONE);
        }
        if (refresh) {
            fragment.updateStorageInfo();
            // runPendingTask has no case 6, so the task posted on the next onResume does nothing.
            // Only the case 4 reload passes refresh true.
            fragment.displayMode = 6;
        }
    }

}
