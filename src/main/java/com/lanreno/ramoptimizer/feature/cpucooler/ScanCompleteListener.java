/*
 * Listener for the scan animation on CpuCoolerActivity. When it fires, it fades the container from
 * opaque to transparent over 500 ms. When the fade stops, ScanResultLauncher takes over.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import com.lanreno.ramoptimizer.views.AnimationTextViewScan;

class ScanCompleteListener extends AnimationTextViewScan.ValueListener {

  final CpuCoolerActivity activity;

  ScanCompleteListener(CpuCoolerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onValue(Object value) {
    // Nothing is animated once the activity is finishing or destroyed.
    if (!activity.isFinishing() && !activity.isDestroyed()) {
      com.github.florent37.viewanimator.AnimationBuilder animator = com.github.florent37.viewanimator.ViewAnimator.animate(activity.container);
      animator.property("alpha", 1f, 0f);
      animator.duration(500L);
      animator.onStop(new ScanResultLauncher(this));
      animator.start();
    }
  }
}
