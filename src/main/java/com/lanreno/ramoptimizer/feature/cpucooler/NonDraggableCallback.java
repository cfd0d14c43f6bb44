/*
 * Drag callback that refuses every drag, so the AppBarLayout cannot be dragged directly by touch.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import com.google.android.material.appbar.AppBarLayout;

class NonDraggableCallback extends AppBarLayout.Behavior.DragCallback {

  NonDraggableCallback(CpuCoolerScanResultActivity activity) { }

  @Override
  public boolean canDrag(AppBarLayout appBarLayout) {
    return false;
  }
}
