/*
 * Runnable that removes the activity's overlay window; finishWithoutResult posts it 700 ms after
 * the run ends.
 */
package com.zaldevel.batterymonitor;

class OverlayDismissDelayTask implements Runnable {
   final ForceStopCleanActivity activity;

   OverlayDismissDelayTask(ForceStopCleanActivity outterActivity) {
      this.activity = outterActivity;
   }

   @Override
   public void run() {
      this.activity.dismissOverlay();
   }
}
