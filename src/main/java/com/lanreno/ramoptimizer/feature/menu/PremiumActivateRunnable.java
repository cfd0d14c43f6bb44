/*
 * Marks the app as rated in preferences, including the five-star flag, then opens the store page;
 * MenuFragment posts it for ratings of four stars or more.
 */
package com.lanreno.ramoptimizer.feature.menu;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.utils.AppUtils;

public final class PremiumActivateRunnable implements Runnable {
    private final MenuFragment fragment;

    public PremiumActivateRunnable(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void run() {
        MenuFragment menuFragment = this.fragment;
        AppPreferences.getInstance(menuFragment.getContext()).setRate(true);
        AppPreferences.getInstance(menuFragment.getContext()).setRateFiveStart(true);
        // requireContext throws IllegalStateException if the fragment detached before this ran.
        AppUtils.openMarketPage(menuFragment.requireContext());
    }
}
