/*
 * Runs when the container fade ends. It opens CpuCoolerScanResultActivity with the next Celsius
 * and Fahrenheit readings as string extras, then finishes the scanning activity.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import android.content.Intent;

public final class ScanResultLauncher implements com.github.florent37.viewanimator.AnimationListener.Stop {

  public final ScanCompleteListener owner;

  public ScanResultLauncher(ScanCompleteListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onStop() {
    // The check is repeated here because the activity can start finishing during the 500 ms fade,
    // after ScanCompleteListener ran its own check.
    if (!owner.activity.isFinishing() && !owner.activity.isDestroyed()) {
      String celsius = CpuCoolerActivity.nextCelsiusReading(owner.activity);
      String fahrenheit = CpuCoolerActivity.nextFahrenheitReading(owner.activity);
      //open result activity
      Intent intent = new Intent(owner.activity, CpuCoolerScanResultActivity.class);
      intent.putExtra("extra_temperature_c", celsius);
      intent.putExtra("extra_temperature_f", fahrenheit);
      owner.activity.startActivity(intent);
      //close current activity
      owner.activity.finish();
    }
  }
}
