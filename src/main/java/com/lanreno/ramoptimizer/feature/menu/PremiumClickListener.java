/*
 * Starts the purchase flow with PurchaseHelper.launchPurchaseIfNeeded from the fragment's context;
 * requireContext throws IllegalStateException if the fragment is not attached.
 */
package com.lanreno.ramoptimizer.feature.menu;

import android.view.View;

import com.lanreno.ramoptimizer.billing.PurchaseHelper;

public final class PremiumClickListener implements View.OnClickListener {
    private final MenuFragment fragment;

    public PremiumClickListener(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void onClick(View view) {
        PurchaseHelper.launchPurchaseIfNeeded(this.fragment.requireContext());
    }
}
