/*
 * Resets the guide's views to the switched-off state whenever one pass of its animation ends, then
 * restarts the guide's animator set so the demonstration loops.
 */
package com.lanreno.ramoptimizer.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lanreno.ramoptimizer.R;

class GuideSwitchOffListener extends AnimatorListenerAdapter {
  final ToastGuide guide;
  final float translationX;
  final float translationY;

  GuideSwitchOffListener(ToastGuide toastGuide, float tx, float ty) {
    this.guide = toastGuide;
    this.translationX = tx;
    this.translationY = ty;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // The four last-item views are shown only when autoScroll is set and are hidden otherwise.
    guide.lastItem1.setAlpha(guide.autoScroll ? 1.f : 0.f);
    guide.lastItem2.setAlpha(guide.autoScroll ? 1.f : 0.f);
    guide.lastItem3.setAlpha(guide.autoScroll ? 1.f : 0.f);
    guide.lastItem4.setAlpha(guide.autoScroll ? 1.f : 0.f);

    guide.fingerView.clearAnimation();
    // The finger returns to the translation passed in at construction, ready for the next pass.
    guide.fingerView.setTranslationX(translationX);
    guide.fingerView.setTranslationY(translationY);
    guide.fingerView.setAlpha(1.F);
    guide.listView.clearAnimation();
    guide.listView.setAlpha(1.F);
    guide.toggleView.setBackgroundResource(R.drawable.qc);
    guide.statusView.setText(R.string.rtp_guide_switch_off);
    guide.animatorSet.start();
  }
}
