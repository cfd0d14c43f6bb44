/*
 * Asks PurchaseHelper to launch the purchase flow with the held activity as context on every tap
 * of the unlock button.
 */
package com.lanreno.ramoptimizer.feature.home;

import android.view.View;

import com.lanreno.ramoptimizer.billing.PurchaseHelper;

public final class UnlockPremiumClickListener implements android.view.View.OnClickListener {
  public final UnlockDashBoardActivity activity;

  @Override
  public final void onClick(View it) {
    PurchaseHelper.launchPurchaseIfNeeded(activity);
  }

  public UnlockPremiumClickListener(UnlockDashBoardActivity activity) {
    this.activity = activity;
  }
}
