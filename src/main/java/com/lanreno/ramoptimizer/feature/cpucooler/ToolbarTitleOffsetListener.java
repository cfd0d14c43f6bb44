/*
 * Fades and shrinks the result header as the app bar collapses. At full collapse it swaps the
 * toolbar title to the temperature text.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import android.view.ViewGroup;

import com.lanreno.ramoptimizer.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.concurrent.atomic.AtomicInteger;

public final class ToolbarTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {

  public final CpuCoolerScanResultActivity activity;
  /**
   * The last offset handled; it is shared with the caller.
   */
  public final AtomicInteger offset;

  public ToolbarTitleOffsetListener(CpuCoolerScanResultActivity activity, AtomicInteger offset) {
    this.activity = activity;
    this.offset = offset;
  }

  @Override
  public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
    // Repeated callbacks with an unchanged offset are ignored.
    if (offset.get() != verticalOffset) {
      offset.set(verticalOffset);
      // 0 when expanded, 1 when fully collapsed
      float collapsedFraction = Math.max(0.0F, Math.min((float) -verticalOffset / layout.getTotalScrollRange(), 1.0F));
      ViewGroup csLayoutContent = activity.csLayoutContent;
      float visibleFraction = 1.0F - collapsedFraction;
      csLayoutContent.setAlpha(visibleFraction);
      activity.csLayoutContent.setScaleX(visibleFraction);
      activity.csLayoutContent.setScaleY(visibleFraction);
      activity.tvToolbarTitle.setAlpha(visibleFraction);
      // When fully collapsed, the title is shown fully opaque again, now showing the temperature.
      if (collapsedFraction == 1.0F) {
        activity.tvToolbarTitle.setAlpha(collapsedFraction);
        activity.tvToolbarTitle.setText(activity.tvTemperature.getText().toString());
      }
      // Back at full expansion, the title returns to the cooler name; between the two ends it
      // keeps its last text.
      if (collapsedFraction == 0.0F) {
        activity.tvToolbarTitle.setText(activity.getString(R.string.cpu_cooler));
      }
    }
  }
}
