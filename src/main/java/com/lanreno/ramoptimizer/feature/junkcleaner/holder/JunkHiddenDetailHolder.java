/*
 * Binding holder for group rows that sets the extra view to GONE as soon as it is built, so the
 * view takes no layout space.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner.holder;

import android.view.View;

import unnamed.BaseBindingHolder;
import unnamed.GroupItemBinding;

public class JunkHiddenDetailHolder extends BaseBindingHolder<GroupItemBinding> {

    public JunkHiddenDetailHolder(GroupItemBinding binding) {
        super(binding);
        binding.extraView.setVisibility(View.GONE);
    }

}
