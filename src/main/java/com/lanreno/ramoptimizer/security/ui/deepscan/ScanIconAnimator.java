/*
 * Replaces the three scanning icons of the scan animation with a single result icon and plays the
 * given animation on it. The drawable chosen depends only on whether iconIndex is zero.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

import android.view.View;
import android.view.animation.Animation;

import com.lanreno.ramoptimizer.R;

public final class ScanIconAnimator implements Runnable {
   public final DeepScanActivity activity;
   public final int iconIndex;
   public final Animation animation;

   @Override
   public final void run() {
      DeepScanActivity activity = this.activity;
      int iconIndex = this.iconIndex;
      Animation animation = this.animation;
      // Skipped once the activity is finishing or destroyed, since the runnable may arrive after
      // the screen has gone.
      if (!activity.isFinishing() && !activity.isDestroyed()) {
         // Zero selects R.drawable.qq; every other value, negatives included, selects
         // R.drawable.qm.
         if (iconIndex == 0) {
            activity.binding.scanAnimationLayout.resultIcon.setImageResource(R.drawable.qq);
         } else {
            activity.binding.scanAnimationLayout.resultIcon.setImageResource(R.drawable.qm);
         }

         activity.binding.scanAnimationLayout.scanIconFirst.setVisibility(View.INVISIBLE);
         activity.binding.scanAnimationLayout.scanIconSecond.setVisibility(View.INVISIBLE);
         activity.binding.scanAnimationLayout.scanIconThird.setVisibility(View.INVISIBLE);
         activity.binding.scanAnimationLayout.resultIcon.setVisibility(View.VISIBLE);
         activity.binding.scanAnimationLayout.resultIcon.startAnimation(animation);
      }
   }

   public ScanIconAnimator(DeepScanActivity deepScanActivity, int iconIndex, Animation animation) {
      this.activity = deepScanActivity;
      this.iconIndex = iconIndex;
      this.animation = animation;
   }
}
