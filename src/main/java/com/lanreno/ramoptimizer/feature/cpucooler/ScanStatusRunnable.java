/*
 * Runnable that switches the processing fragment to scan mode: it sets the unit to a percent sign
 * and the status to the CPU scan text.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;


import com.lanreno.ramoptimizer.R;

public final class ScanStatusRunnable implements Runnable {

  public final CpuCoolerActivity.ScanCallback holder;

  public ScanStatusRunnable(CpuCoolerActivity.ScanCallback holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    holder.activity.processingFragment.setUnit("%");
    holder.activity.processingFragment.setStatus(
        holder.activity.getString(R.string.cpu_scan)
    );
  }
}
