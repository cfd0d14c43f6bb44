/*
 * Handles the end of an auto-clean run. A JunkCleanTask calls onFinished when deletion ends.
 * onFinished may post a "device cleaned" notification that opens MainActivity. It then records in
 * AppPreferences that junk was optimized with a remaining size of zero, and posts
 * JunkDeleteDoneEvent on the default EventBus. The context comes from the receiver at callback
 * time, so the receiver's onReceive must already have set it.
 */
package com.lanreno.ramoptimizer.service.alarm.autoclean;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkDeleteDoneEvent;
import com.lanreno.ramoptimizer.utils.PendingIntentUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.JunkCleanListener;

class AutoCleanNotifier extends JunkCleanListener {

    /**
     * Read for its context only when onFinished runs, not when this object is built.
     */
    final AutoCleanAlarmReceiver receiver;

    AutoCleanNotifier(AutoCleanAlarmReceiver receiver) {
        super();

        this.receiver = receiver;
    }

    @Override
    public boolean canStart() {
        return true;
    }

    @Override
    public void onFinished() {
        // Only the notification depends on the notify-after-clean preference; the preference
        // updates and the event below always run.
        if (AppPreferences.getInstance(this.receiver.context).isNotiAfterCleanEnabled()) {
            Context context = this.receiver.context;
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because the broadcast context is not an Activity. CLEAR_TOP
            // brings an existing MainActivity forward instead of stacking another on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent
                    .getActivity(context, 0, intent,
                            PendingIntentUtils.flags());
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationCompat.Builder notificationBuilder =
                        new NotificationCompat.Builder(context, "channel_cleaner");
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                notificationBuilder.setContentTitle(context.getString(R.string.app_name));
                notificationBuilder.setContentText("Your device has been cleaned");
                // Priority 1 is NotificationCompat.PRIORITY_HIGH, which takes effect below API 26
                // where channels do not exist.
                notificationBuilder.setPriority(1);
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setOngoing(false);
                notificationBuilder.setAutoCancel(true);

                // Creating the channel on every run is harmless, because the system keeps the
                // importance of an existing channel with the same id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "channel_cleaner";
                    String channelName = "channel_cleaner";
                    NotificationChannel notificationChannel = new NotificationChannel(channelId,
                            channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(notificationChannel);
                    // The two branches use different ids (168899 here, 0 below API 26); each later
                    // run replaces the earlier notification with the same id.
                    notificationManager.notify(168899, notificationBuilder.build());
                } else {
                    notificationManager.notify(AutoCleanAlarmReceiver.DEFAULT_VALUE, notificationBuilder.build());
                }
            }
        }

        // Runs whether or not a notification was shown.
        AppPreferences.getInstance(this.receiver.context).markJunkOptimized();
        AppPreferences.getInstance(this.receiver.context).setJunkSize(0L);

        EventBus.getDefault().post(new JunkDeleteDoneEvent());

    }
}
