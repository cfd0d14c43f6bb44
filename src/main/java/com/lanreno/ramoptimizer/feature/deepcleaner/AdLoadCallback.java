/*
 * Reacts to the native ad load for the deep-clean screen. On failure it hides the fragment's ad
 * container; on success it asks the manager to show the ad there.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import android.view.View;

import unnamed.NativeTemplateAdManager;

class AdLoadCallback implements NativeTemplateAdManager.AdLoadListener {
   final DeepCleanFragment fragment;
   final NativeTemplateAdManager adManager;

   AdLoadCallback(DeepCleanFragment fragment, NativeTemplateAdManager adManager) {
      this.fragment = fragment;
      this.adManager = adManager;
   }

   @Override
   public void onAdLoadFailed() {
      this.fragment.llAdView.setVisibility(View.GONE);
   }

   @Override
   public void onAdLoaded() {
      // The container stays visible only if showAd reports success; otherwise it is hidden just as
      // on failure.
      boolean shown = this.adManager.showAd(this.fragment.llAdView, "nt_deep_clean");
      this.fragment.llAdView.setVisibility(shown ? View.VISIBLE : View.GONE);
   }
}
