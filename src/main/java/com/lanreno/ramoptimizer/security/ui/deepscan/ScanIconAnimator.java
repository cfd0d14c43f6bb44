package com.lanreno.ramoptimizer.security.ui.deepscan;

import android.view.animation.Animation;

import com.lanreno.ramoptimizer.R;

import unnamed.ActivityDeepScanBinding;

public final class ScanIconAnimator implements Runnable {
   public final DeepScanActivity activity;
   public final int iconIndex;
   public final Animation animation;

   @Override
   public final void run() {
      DeepScanActivity activity = this.activity;
      int iconIndex = this.iconIndex;
      Animation animation = this.animation;
      if (!activity.isFinishing() || !activity.isDestroyed()) {
         if (iconIndex == 0) {
            ((ActivityDeepScanBinding) activity.binding).scanIconLayout.resultIcon.setImageResource(R.drawable.qq);
         } else {
            ((ActivityDeepScanBinding) activity.binding).scanIconLayout.resultIcon.setImageResource(R.drawable.qm);
         }

         ((ActivityDeepScanBinding) activity.binding).scanIconLayout.scanIconFirst.setVisibility(4);
         ((ActivityDeepScanBinding) activity.binding).scanIconLayout.scanIconSecond.setVisibility(4);
         ((ActivityDeepScanBinding) activity.binding).scanIconLayout.scanIconThird.setVisibility(4);
         ((ActivityDeepScanBinding) activity.binding).scanIconLayout.resultIcon.setVisibility(0);
         ((ActivityDeepScanBinding) activity.binding).scanIconLayout.resultIcon.startAnimation(animation);
      }
   }

   public ScanIconAnimator(DeepScanActivity deepScanActivity, int iconIndex, Animation animation) {
      this.activity = deepScanActivity;
      this.iconIndex = iconIndex;
      this.animation = animation;
   }
}
