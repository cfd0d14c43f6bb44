/*
 * Binding holder for child rows. The extra view is set to GONE at construction, so it is hidden
 * and takes no layout space.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner.holder;

import android.view.View;

import unnamed.BaseBindingHolder;
import unnamed.ChildItemBinding;

public class JunkHiddenViewHolder extends BaseBindingHolder<ChildItemBinding> {
    public JunkHiddenViewHolder(ChildItemBinding binding) {
        super(binding);
        binding.extraView.setVisibility(View.GONE);
    }
}
