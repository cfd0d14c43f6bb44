/*
 * Runnable that removes the activity's overlay window; finishWithResult posts it 700 ms after the
 * run ends.
 */
package com.zaldevel.batterymonitor;

class OverlayDismissTask implements Runnable {
   final ForceStopCleanActivity activity;

   OverlayDismissTask(ForceStopCleanActivity outterActivity) {
      this.activity = outterActivity;
   }

   @Override
   public void run() {
      this.activity.dismissOverlay();
   }
}
