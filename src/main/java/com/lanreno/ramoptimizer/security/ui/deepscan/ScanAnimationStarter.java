/*
 * Moves the start of the result-icon animation onto the activity's UI thread by posting a
 * ScanIconAnimator through runOnUiThread, so it can be triggered from any thread.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

import android.view.animation.Animation;

public final class ScanAnimationStarter implements Runnable {
   public final DeepScanActivity activity;
   public final int iconIndex;
   public final Animation animation;

   @Override
   public final void run() {
      this.activity.runOnUiThread(new ScanIconAnimator(this.activity, this.iconIndex, this.animation));
   }

   public ScanAnimationStarter(DeepScanActivity deepScanActivity, int iconIndex, Animation animation) {
      this.activity = deepScanActivity;
      this.iconIndex = iconIndex;
      this.animation = animation;
   }
}
