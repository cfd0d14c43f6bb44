/*
 * Binds the views of CpuCoolerSolvingActivity's layout to its fields. The constructor looks each
 * view up by id and type, and any missing view fails the lookup. Only tvProcessing and rootLayout
 * are stored on the activity. unbind clears those two fields and drops the target.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.views.AnimationTextViewScan;
import com.airbnb.lottie.LottieAnimationView;

public class CpuCoolerSolvingActivity_ViewBinding implements Unbinder {
  private CpuCoolerSolvingActivity target;

  public CpuCoolerSolvingActivity_ViewBinding(CpuCoolerSolvingActivity target, View source) {
    this.target = target;

    target.tvProcessing = Utils.findRequiredViewAsType(source, R.id.tv_processing, "field 'tvProcessing'", AnimationTextViewScan.class);
    // required in the layout, not kept as fields
    Utils.findRequiredViewAsType(source, R.id.tv_processing_status, "field 'tvProcessingStatus'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'ivAnimation'", LottieAnimationView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CpuCoolerSolvingActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProcessing = null;
    target.rootLayout = null;
  }
}
