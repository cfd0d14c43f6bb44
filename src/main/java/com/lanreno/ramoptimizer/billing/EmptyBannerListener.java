/*
 * Shared banner click listener that overrides nothing, so OffersObserver can register one instance
 * for every banner list.
 */
package com.lanreno.ramoptimizer.billing;

import com.lanreno.ramoptimizer.billing.view.BannerSlideView;

public final class EmptyBannerListener implements BannerSlideView.OnBannerClickListener {
    public static final EmptyBannerListener INSTANCE = new EmptyBannerListener();
    private EmptyBannerListener() {
    }
}
