/*
 * Screen with an unlock button and a toolbar whose back button acts as the system back key.
 * initViews wires the unlock button to the purchase flow, empties the title and sets the back
 * icon. When a PurchaseClosedEvent arrives on the main thread, the screen asks PurchaseHelper to
 * show an interstitial if eligible.
 */
package com.lanreno.ramoptimizer.feature.home;

import android.os.Bundle;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.billing.PurchaseHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseActivity3;
import unnamed.PurchaseClosedEvent;
import unnamed.PromoBinding;

public class UnlockDashBoardActivity extends BaseActivity3<PromoBinding> {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.btnUnlock.setOnClickListener(new UnlockPremiumClickListener(this));
        binding.toolbarBinding.titleView.setText("");
        binding.toolbarBinding.backButton.setIcon(R.drawable.kq);
        binding.toolbarBinding.backButton.setOnClickListener(new BackPressClickListener(
            this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFlashSaleWhenBackFromPremium(PurchaseClosedEvent event) {
      PurchaseHelper.showInterstitialIfEligible(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected PromoBinding getBinding() {
        return PromoBinding.inflate(getLayoutInflater());
    }

    @Override protected int getStatusColor() {
      return R.color.up;
    }
}
