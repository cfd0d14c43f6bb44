/*
 * Interstitial ad callback that finishes the deep scan screen once the ad completes. When no
 * MainActivity instance is alive, it starts one first so there is a screen to return to.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

import android.app.Activity;
import android.content.Intent;

import com.lanreno.ramoptimizer.feature.home.MainActivity;

import unnamed.InterstitialAdManager;

public final class AdExitHandler implements InterstitialAdManager.Callback {
   public final DeepScanActivity activity;

   @Override
   public final void onComplete() {
      Activity a = this.activity;
      if (MainActivity.getInstance() == null) {
         a.startActivity(new Intent(a, MainActivity.class));
      }

      a.finish();
   }

   public AdExitHandler(DeepScanActivity deepScanActivity) {
      this.activity = deepScanActivity;
   }
}
