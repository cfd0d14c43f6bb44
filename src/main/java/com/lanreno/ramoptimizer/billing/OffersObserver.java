package com.lanreno.ramoptimizer.billing;

import androidx.lifecycle.t;

import java.util.List;

import unnamed.ActivityPurchaseBinding;

/**
 * Receives the list from viewModel.getBanners(), passes it to the banner view, and attaches the
 * shared EmptyBannerListener.
 */
public final class OffersObserver implements t {
    private final PurchaseActivity activity;

    public OffersObserver(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        PurchaseActivity activity = this.activity;
        List list = (List) obj;
        ((ActivityPurchaseBinding) activity.binding).bannerView.setBanners(activity.getSupportFragmentManager(), list);
        ((ActivityPurchaseBinding) activity.binding).bannerView.setListener(EmptyBannerListener.INSTANCE);
    }
}
