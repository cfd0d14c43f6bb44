/*
 * Completion listener for the CompletedView that CpuCoolerSolvingActivity shows when cooling was
 * done recently. When the view completes, it opens the CPU result screen with the congratulation
 * texts and finishes the activity, so no scan runs.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.CompletedView;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

public final class SolvedCompletionListener implements CompletedView.Listener {

  public final CpuCoolerSolvingActivity activity;

  public SolvedCompletionListener(CpuCoolerSolvingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete() {
    ResultActivity.start(activity,
        activity.getString(R.string.all_congratulation),
        activity.getString(R.string.cpu_congratulations),
        ResultType.CPU, true);
    //close current activity
    activity.finish();
  }
}
