/*
 * When its animation ends, this switches the guide's toggle to the qd background and the status
 * text to the on string. Any failure is printed rather than thrown.
 */
package com.lanreno.ramoptimizer.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lanreno.ramoptimizer.R;

class GuideSwitchOnListener extends AnimatorListenerAdapter {
  final ToastGuide guide;

  GuideSwitchOnListener(ToastGuide toastGuide) {
    this.guide = toastGuide;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    try {
      guide.toggleView.setBackgroundResource(R.drawable.qd);
      guide.statusView.setText(R.string.rtp_guide_switch_on);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
