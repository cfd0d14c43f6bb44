/*
 * Reacts to battery and power broadcasts by posting a low-battery or charging alert, shown both as
 * a notification and through BottomAlertDialog. After that it starts LanreNoService in the
 * foreground, re-arms the weekly suggestion alarms and calls JobSchedulerService.scheduleJob. No
 * alert is posted during a package replacement, before the policy is accepted, or when the action
 * is empty. lastBatteryLevel carries the previous percentage across broadcasts so the low-battery
 * check can see a falling level. Any exception in the alert part is printed, and the service start
 * and scheduling still run.
 */
package com.lanreno.ramoptimizer.service.alarm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.setting.notifyalert.AlertNotificationBuilder;
import com.lanreno.ramoptimizer.feature.setting.notifyalert.BottomAlertDialog;
import com.lanreno.ramoptimizer.feature.setting.notifyalert.NotifyPackageModel;
import com.lanreno.ramoptimizer.service.JobSchedulerService;
import com.lanreno.ramoptimizer.service.LanreNoService;
import com.lanreno.ramoptimizer.service.alarm.appsuggest.AlarmScheduler;

import unnamed.BatteryHelper;

/**
 * Handles the power-connected and battery-changed broadcasts, then always starts LanreNoService
 * and schedules the default weekly alarms, whatever the action.
 */
public class BootReceiver extends BroadcastReceiver {
    /**
     * Compared with alertType below; it equals the power-connected code 0, so only that action
     * reaches the charging branch.
     */
    public static final int FLAG_NONE = 0;
    // Static so the last reading survives between broadcasts, each of which gets a new receiver.
    private static int lastBatteryLevel;

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (context != null) {
            try {
                AlertNotificationBuilder notificationBuilder = new AlertNotificationBuilder(context);
                AppPreferences appPreferences = AppPreferences.getCachedInstance();
                Bundle extras = intent.getExtras();
                boolean isReplacing = false;
                // The REPLACING extra marks a broadcast that comes with an app update; such
                // broadcasts post no alerts but still reach the service start below.
                if (extras != null && extras.getBoolean("android.intent.extra.REPLACING")) {
                    isReplacing = true;
                }
                if (!isReplacing && AppPreferences.getCachedInstance().isPolicyAccepted() &&
                        !TextUtils.isEmpty(intentAction)) {
                    Notification notification = null;
                    // 0: power connected, 1: battery changed, 2: battery low
                    byte alertType = -1;
                    // Each hash case is confirmed with equals, so only the three exact actions set
                    // a code. Any other action keeps -1 and enters the battery branch, where it
                    // does nothing because that branch handles only codes 1 and 2.
                    switch (intentAction.hashCode()) {
                        case 490310653:
                            if (intentAction.equals("android.intent.action.BATTERY_LOW")) {
                                alertType = 2;
                                break;
                            }
                            break;
                        case -1538406691:
                            if (intentAction.equals("android.intent.action.BATTERY_CHANGED")) {
                                alertType = 1;
                                break;
                            }
                            break;
                        case 1019184907:
                            if (intentAction.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                                alertType = 0;
                                break;
                            }
                            break;
                    }
                    if (alertType != FLAG_NONE) {
                        if (alertType == 1 || alertType == 2) {
                            int batteryStatusKey = BatteryHelper.FLAG;
                            // A null receiver returns the current sticky BATTERY_CHANGED intent
                            // without registering anything, so the latest battery state is read on
                            // demand for both the changed and low actions.
                            Intent batteryStatus = context.registerReceiver((BroadcastReceiver) null,
                                    new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                            int scale = batteryStatus != null
                                    ? batteryStatus.getIntExtra("level", -1)
                                    : -1;
                            // Percentage is level divided by scale times 100, truncated: level 45
                            // with scale 100 gives 45, and level 7 with scale 20 gives 35. With no
                            // sticky intent both reads are -1, the result is 100, and the 30 check
                            // never matches.
                            int batteryPct = (int) ((scale / (float) (batteryStatus != null
                                    ? batteryStatus.getIntExtra("scale", -1)
                                    : -1)) * 100.0f);
                            // Fires only at exactly 30 percent while falling. lastBatteryLevel
                            // starts at 0, so the first reading after the process starts can never
                            // trigger it.
                            if (appPreferences.isAlertLowBatteryEnabled() && batteryPct == 30 &&
                                    lastBatteryLevel > batteryPct) {
                                NotifyPackageModel packageModel = new NotifyPackageModel();
                                // The low-battery path hands alertType 3 to both the notification
                                // builder and the dialog; the charging path below uses 4.
                                packageModel.alertType = 3;
                                notification = notificationBuilder.buildNotification(packageModel);
                                BottomAlertDialog.startAlert(context, packageModel);
                            }
                            // Stored on every battery reading, whether or not an alert fired, so
                            // the next broadcast compares against this one.
                            lastBatteryLevel = batteryPct;
                        }
                    } else if (appPreferences.isAlertChargingBatteryEnabled()) {
                        NotifyPackageModel packageModel = new NotifyPackageModel();
                        packageModel.alertType = 4;
                        notification = notificationBuilder.buildNotification(packageModel);
                        BottomAlertDialog.startAlert(context, packageModel);
                    }
                    if (notification != null) {
                        // Both alert kinds share id 2210, so a new alert replaces the one already
                        // showing instead of stacking.
                        notificationBuilder.getNotificationManager().notify(2210, notification);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        int serviceFlag = LanreNoService.STATE_FLAG;
        // Runs for every broadcast, including ones that posted no alert or threw above, so the
        // service and schedules are set up again each time this receiver fires.
        androidx.core.content.ContextCompat.startForegroundService(context.getApplicationContext(),
                new Intent(context.getApplicationContext(), LanreNoService.class));
        // scheduleDefaultAlarms returns early when operation notifications are off; otherwise it
        // re-arms all eight weekly alarms, and each one replaces its earlier copy.
        AlarmScheduler.scheduleDefaultAlarms(context);
        JobSchedulerService.scheduleJob(context);
    }
}
