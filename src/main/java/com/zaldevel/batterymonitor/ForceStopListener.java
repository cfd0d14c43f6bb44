/*
 * Callbacks of a force-stop run: one per app, then interruption or completion.
 */
package com.zaldevel.batterymonitor;

import unnamed.AppInfoItem;

public interface ForceStopListener {
   void onAppStopped(AppInfoItem app);

   void onTaskInterrupted();

   void onTaskFinished();
}
