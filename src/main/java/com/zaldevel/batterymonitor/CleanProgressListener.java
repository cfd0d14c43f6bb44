/*
 * Stop listener for the clean overlay view, holding the ForceStopCleanActivity it was created for.
 */
package com.zaldevel.batterymonitor;

class CleanProgressListener implements PowerBoostCleanView.StopListener {
   final ForceStopCleanActivity activity;

   CleanProgressListener(ForceStopCleanActivity outterActivity) {
      this.activity = outterActivity;
   }

}
