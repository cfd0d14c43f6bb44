package com.lanreno.ramoptimizer.service.alarm.autoclean;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.utils.PendingIntentUtils;

/**
 * Keeps the auto-clean alarm: the chosen interval and the next run are stored in AppPreferences
 * and AutoCleanAlarmReceiver is woken at that time.
 */
public final class AutoCleanScheduler {
    private AutoCleanScheduler() {
    }

    /** Runs the auto clean at firstAt, then every intervalMillis. */
    public static void schedule(Context context, long intervalMillis, long firstAt) {
        AppPreferences prefs = AppPreferences.getInstance(context);
        prefs.setPeriodTimeAutoClean(intervalMillis);
        prefs.setTriggerTimeAutoClean(firstAt);
        AutoCleanAlarmReceiver.scheduleAlarm(context, firstAt);
    }

    /** Sets the next run one interval from now, while auto clean is on and has an interval. */
    public static void scheduleNext(Context context) {
        AppPreferences prefs = AppPreferences.getInstance(context);
        long interval = prefs.getPeriodTimeAutoClean();
        if (!prefs.isAutoClean() || interval <= 0) {
            return;
        }
        schedule(context, interval, System.currentTimeMillis() + interval);
    }

    public static void cancel(Context context) {
        Intent intent = new Intent(context, AutoCleanAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 166888, intent, PendingIntentUtils.flags());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
        AppPreferences.getInstance(context).setTriggerTimeAutoClean(0L);
    }
}
