/*
 * Defers one call to DeepScanActivity.updateScanProgress, keeping its four arguments unchanged for
 * later. It runs on whichever thread executes it and does no work of its own.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

public final class ScanRetryTask implements Runnable {
   public final DeepScanActivity activity;
   public final boolean flag;
   public final int count;
   public final String label;
   public final int level;

   @Override
   public final void run() {
      activity.updateScanProgress(flag, count, label, level);
   }

   public ScanRetryTask(DeepScanActivity deepScanActivity, boolean flag, int count, String text, int level) {
      this.activity = deepScanActivity;
      this.flag = flag;
      this.count = count;
      this.label = text;
      this.level = level;
   }
}
