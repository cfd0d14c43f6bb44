/*
 * Runnable that sets the processing fragment's status to the initializing text, reaching
 * CpuCoolerActivity through the ScanCallback it holds.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;


import com.lanreno.ramoptimizer.R;

public final class InitStatusRunnable implements Runnable {

  public final CpuCoolerActivity.ScanCallback holder;

  public InitStatusRunnable(CpuCoolerActivity.ScanCallback holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    holder.activity.processingFragment.setStatus(holder.activity.getString(R.string.all_initializing));
  }
}
