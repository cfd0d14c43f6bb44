/*
 * Hands DeepScanActivity.refreshScanState to the UI thread through runOnUiThread, wherever this
 * runnable itself runs.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

public final class ScanStateRefresher implements Runnable {
   public final DeepScanActivity activity;

   @Override
   public final void run() {
      DeepScanActivity a = this.activity;
      a.runOnUiThread(() -> a.refreshScanState());
   }

   public ScanStateRefresher(DeepScanActivity deepScanActivity) {
      this.activity = deepScanActivity;
   }
}
