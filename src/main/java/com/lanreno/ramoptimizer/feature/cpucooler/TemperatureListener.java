/*
 * Callback holding the CpuCoolerActivity that TemperatureReceiver casts to and reaches in order to
 * deliver readings.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

public final class TemperatureListener implements TemperatureReceiver.TemperatureCallback {

  public final CpuCoolerActivity activity;

  public TemperatureListener(CpuCoolerActivity activity) {
    this.activity = activity;
  }
}
