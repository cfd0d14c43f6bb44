/*
 * Asks PurchaseHelper to launch the purchase flow with the fragment's context; requireContext
 * throws if the fragment is not attached when tapped.
 */
package com.lanreno.ramoptimizer.feature.home;

import android.view.View;

import com.lanreno.ramoptimizer.billing.PurchaseHelper;

public final class ShowPremiumClickListener implements android.view.View.OnClickListener {
  public final HomeFragment fragment;

  @Override
  public final void onClick(View view) {
    PurchaseHelper.launchPurchaseIfNeeded(this.fragment.requireContext());
  }

  public ShowPremiumClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }
}
