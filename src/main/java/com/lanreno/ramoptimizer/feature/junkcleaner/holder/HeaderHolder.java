/*
 * Holds the list header row's summed-size text view. ButterKnife binds it from R.id.tv_sum_size_mb
 * when the holder is built.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreno.ramoptimizer.R;

public class HeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_sum_size_mb)
    public AppCompatTextView tvSumSizeMbHeader;

    public HeaderHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
