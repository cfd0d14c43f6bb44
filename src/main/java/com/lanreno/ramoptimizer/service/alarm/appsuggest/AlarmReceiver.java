/*
 * Handles each weekly suggestion alarm by unpacking the AppCondition that AlarmScheduler stored in
 * the intent and running the scan its scanType selects. The scan's callback then decides whether
 * to post through showNotification. Scans run only when operation notifications are on, the policy
 * is accepted and every storage permission is granted. While notifications are on, the same
 * condition is re-armed one week ahead on every alarm, even when no scan ran; when they are off,
 * its alarm is cancelled. The callback classes hold this receiver and call showNotification after
 * their asynchronous scans finish.
 */
package com.lanreno.ramoptimizer.service.alarm.appsuggest;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.service.alarm.NotificationHelper;
import com.lanreno.ramoptimizer.service.alarm.NotifyContent;
import com.lanreno.ramoptimizer.utils.PermissionHelper;
import com.lanreno.ramoptimizer.utils.PendingIntentUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;

import unnamed.AppListLoader;
import unnamed.JunkScanner;
import unnamed.MediaScanner;

public class AlarmReceiver extends BroadcastReceiver {

    public static final int FLAG_NONE = 0;

    /**
     * Maps scanType to a title, description and result type. For 1911 and 1914, desc is formatted
     * into the title, while the other types ignore it. An unknown scanType leaves skipNotify true,
     * and nothing is posted.
     */
    final void showNotification(Context context, AppCondition appCondition, String desc) {
        NotifyContent notifyContent = new NotifyContent();
        notifyContent.setTitle(context.getString(R.string.app_name));
        int type = appCondition.scanType;
        boolean skipNotify = true;
        switch (type) {
            case 1910:
                notifyContent.setDescription(context.getString(R.string.notify_junk_size));
                notifyContent.setType(ResultType.JUNK);
                skipNotify = false;
                break;
            case 1911:
                notifyContent.setTitle(String.format(context.getString(R.string.notify_app_bg_title), desc));
                notifyContent.setDescription(context.getString(R.string.notify_app_bg_desc));
                notifyContent.setType(ResultType.RAM);
                skipNotify = false;
                break;
            case 1912:
                notifyContent.setTitle(context.getString(R.string.notify_app_not_open_title));
                notifyContent.setDescription(context.getString(R.string.notify_app_not_open_desc));
                notifyContent.setType(ResultType.OPEN_APP);
                skipNotify = false;
                break;
            case 1913:
                notifyContent.setTitle(context.getString(R.string.notify_app_not_use_title));
                notifyContent.setDescription(context.getString(R.string.notify_app_not_use_desc));
                notifyContent.setType(ResultType.APP_MANAGER);
                skipNotify = false;
                break;
            case 1914:
                notifyContent.setTitle(String.format(context.getString(R.string.notify_big_image_title), desc));
                notifyContent.setDescription(context.getString(R.string.notify_big_image_desc));
                notifyContent.setType(ResultType.DEEP_CLEAN);
                skipNotify = false;
                break;
        }
        if (skipNotify) {
            return;
        }
        NotificationHelper notificationHelper = new NotificationHelper(context);
        Intent resultIntent = new Intent(notificationHelper, MainActivity.class);
        // The type chosen in the switch above travels with the tap, so the opened activity gets
        // the scan that produced the alert.
        resultIntent.putExtra("extra_type_result", notifyContent.getType());
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Every suggestion notification uses request code 0 with the same target, so they all map
        // to a single PendingIntent rather than one per type.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                notificationHelper, 0, resultIntent, PendingIntentUtils.flags());
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Uses the channel id that the NotificationHelper constructor created just above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationHelper.getApplicationContext(), "PHONE-CLEANER 01");
        builder.setContentTitle(notifyContent.getTitle())
                .setContentText(notifyContent.getDescription())
                .setContentIntent(resultPendingIntent)
                .setSound(alarmSound)
                .setColor(androidx.core.content.ContextCompat.getColor(notificationHelper, R.color.f4))
                .setSmallIcon(R.drawable.m6)
                .setAutoCancel(true);
        // Fixed id 123 means a newer suggestion replaces the one still showing.
        notificationHelper.getNotificationManager().notify(123, builder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean checkPermission;
        if (context == null || intent == null) {
            return;
        }
        // AlarmScheduler.setAlarm nests the condition inside a Bundle extra; an intent missing
        // either layer is ignored and not re-armed.
        Bundle bundle = intent.getParcelableExtra("bundle_scan_condition_type");
        if (bundle == null) {
            return;
        }
        AppCondition appCondition = (AppCondition) bundle.getSerializable("alarm_scan_condition_type");
        if (appCondition == null) {
            return;
        }
        if (AppPreferences.getCachedInstance().isOperationNotifyEnabled()) {
            if (AppPreferences.getCachedInstance().isPolicyAccepted()) {
                String[] allTargetPermissions = PermissionHelper.STORAGE_PERMISSIONS;
                int length = allTargetPermissions.length;
                // checkPermission ends true only if every entry in STORAGE_PERMISSIONS is granted.
                // The first denied entry stops the loop with false, and an empty array counts as
                // granted.
                int i = 0;
                while (true) {
                    if (i >= length) {
                        checkPermission = true;
                        break;
                    }
                    if (androidx.core.content.ContextCompat.checkSelfPermission(context, allTargetPermissions[i]) == PackageManager.PERMISSION_GRANTED) {
                        i++;
                    } else {
                        checkPermission = false;
                        break;
                    }
                }
                if (checkPermission) {
                    switch (appCondition.scanType) {
                        case 1910: {
                            // Cache is left out of the total; JunkSizeCallback notifies only when
                            // the remaining junk reaches its size threshold.
                            JunkScanner jcGroupLoader = new JunkScanner(context, new JunkSizeCallback(this, context, appCondition));
                            jcGroupLoader.setIncludeCache(false);
                            jcGroupLoader.startScan();
                            break;
                        }
                        case 1913: {
                            // The scan runs on the io scheduler, and its result is observed on the
                            // main thread, where ScanResultObserver posts the notification.
                            Single.create(new UnusedAppScanner(context))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ScanResultObserver(this, context, appCondition));
                            break;
                        }
                        case 1911:
                            // AppCountCallback notifies only when more than 40 apps come back.
                            new AppListLoader().loadApps(context, new AppCountCallback(this, context, appCondition), ResultType.RAM);
                            break;
                        case 1912: {
                            // This is the time since the app was last used. Less than three days,
                            // 259,200,000 ms, skips the notification, and that product still fits
                            // in an int.
                            long passedTime = System.currentTimeMillis() - AppPreferences.getInstance(context).getLastTimeUsingApp();
                            if (passedTime < (3 * 24 * 60 * 60 * 1000)) {
                                break;
                            }
                            showNotification(context, appCondition, "");
                            break;
                        }
                        case 1914:
                            // LargeAppCountObserver notifies at 100 or more images; errors are
                            // dropped there.
                            MediaScanner.getInstance(context).scanLargeImages().subscribe(new LargeAppCountObserver(this, context, appCondition));
                            break;
                    }
                }
            }
            // reminderTime is day of week times 100 plus hour, so 614 gives hour 14. The day is
            // not reapplied, so the next alarm keeps today's weekday.
            int hour = appCondition.reminderTime % 100;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(11, hour);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            // Seven days is 604,800,000 ms, within int range. The time is today at that hour plus
            // a week, with no check against the current time.
            AlarmScheduler.setAlarm(context, calendar.getTimeInMillis() + (7 * 24 * 60 * 60 * 1000), appCondition);
            return;
        }
        // Request code reminderTime matches the one setAlarm used, so this cancels only this
        // condition's pending alarm.
        AlarmScheduler.cancelAlarm(context, appCondition.reminderTime);
    }
}
