/*
 * Arms, re-arms and cancels the weekly suggestion alarms that deliver an AppCondition to
 * AlarmReceiver. Each alarm's PendingIntent uses the condition's reminderTime as its request code,
 * so one pending alarm exists per reminderTime, and setAlarm cancels any earlier one before
 * arming. scheduleNextAlarm turns reminderTime into the next matching weekday and hour.
 * scheduleDefaultAlarms registers a fixed set of eight conditions when operation notifications are
 * enabled.
 */
package com.lanreno.ramoptimizer.service.alarm.appsuggest;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.utils.PendingIntentUtils;

import java.util.Calendar;

public class AlarmScheduler {

    public static void cancelAlarm(Context context, int identify) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent(context, AlarmReceiver.class);
            int flag = PendingIntentUtils.flags();
            // The intent carries no extras, which is enough because extras are not part of
            // PendingIntent matching; the component and request code find the alarm that setAlarm
            // made.
            PendingIntent pi = PendingIntent.getBroadcast(context, identify, i, flag);
            alarmManager.cancel(pi);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static void scheduleNextAlarm(Context context, AppCondition appCondition) {
        // reminderTime holds the day of week in the hundreds and the hour in the last two digits
        int reminderTime = appCondition.reminderTime;
        int dayOfWeek = reminderTime / 100;
        int hour = reminderTime % 100;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Day 8 wraps to 1, the first DAY_OF_WEEK value.
        if (dayOfWeek == 8) {
            dayOfWeek = 1;
        }
        // The day is set within the calendar's current week, so the result can lie in the past.
        // For example, 409 gives day 4 at 09:00, and if that moment has already passed this week,
        // the check below adds seven days.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long timestamp = calendar.getTimeInMillis();
        if (timestamp < System.currentTimeMillis()) {
            // The L suffix makes the week's milliseconds a long before the addition.
            timestamp = calendar.getTimeInMillis() + (7 * 24 * 60 * 60 * 1000L);
        }
        setAlarm(context, timestamp, appCondition);
    }

    public static void setAlarm(Context context, long timeMills, AppCondition appCondition) {
        cancelAlarm(context, appCondition.reminderTime);
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent(context, AlarmReceiver.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("alarm_scan_condition_type", appCondition);
            i.putExtra("bundle_scan_condition_type", bundle);
            PendingIntent pi = PendingIntent.getBroadcast(context, appCondition.reminderTime, i, PendingIntentUtils.flags());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(timeMills, pi);
                // On API 23 and up, the alarm is registered as an alarm clock that uses the same
                // PendingIntent as its show intent; older versions use an exact wakeup alarm.
                alarmManager.setAlarmClock(alarmClockInfo, pi);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeMills, pi);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void scheduleDefaultAlarms(Context context) {
        if (!AppPreferences.getCachedInstance().isOperationNotifyEnabled()) {
            return;
        }

        int typeScanDJ = 1910;
        // The three digits are day and hour, so 209 is day 2 at 09:00. Type 1910 is armed on days
        // 2, 4 and 6, and 1911 on days 3 and 6, each with its own request code.
        scheduleNextAlarm(context, new AppCondition().initData(typeScanDJ, 209));
        int typeQuickTM = 1912;
        scheduleNextAlarm(context, new AppCondition().initData(typeQuickTM, 310));
        int typeAlert = 1911;
        scheduleNextAlarm(context, new AppCondition().initData(typeAlert, 314));
        scheduleNextAlarm(context, new AppCondition().initData(typeScanDJ, 409));
        int typeRetainImage = 1914;
        scheduleNextAlarm(context, new AppCondition().initData(typeRetainImage, 512));
        scheduleNextAlarm(context, new AppCondition().initData(typeScanDJ, 609));
        scheduleNextAlarm(context, new AppCondition().initData(typeAlert, 614));
        int typeCS = 1913;
        scheduleNextAlarm(context, new AppCondition().initData(typeCS, 615));
    }
}
