/*
 * Feeds each banner list emitted by PurchaseViewModel into the purchase screen's banner view,
 * using the activity's fragment manager, and attaches the shared banner listener after the banners
 * are set.
 */
package com.lanreno.ramoptimizer.billing;

import androidx.lifecycle.Observer;

import java.util.List;

import com.lanreno.ramoptimizer.billing.model.BannerModel;

import unnamed.ActivityPurchaseBinding;

public final class OffersObserver implements Observer<List<BannerModel>> {
    private final PurchaseActivity activity;

    public OffersObserver(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<BannerModel> obj) {
        PurchaseActivity activity = this.activity;
        List list = (List) obj;
        ((ActivityPurchaseBinding) activity.binding).bannerView.setBanners(activity.getSupportFragmentManager(), list);
        ((ActivityPurchaseBinding) activity.binding).bannerView.setListener(EmptyBannerListener.INSTANCE);
    }
}
