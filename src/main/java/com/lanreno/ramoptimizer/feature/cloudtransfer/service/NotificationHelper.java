/*
 * Builds and posts the upload notifications for CloudTransferService on the "Notification upload"
 * channel. buildNotification makes the shared base: a tap opens CloudTransferActivity, with an
 * optional indeterminate bar and an optional pause or continue button. The show methods adjust
 * that base and post it under id 99924, so each replaces the last, while showCompleted uses 99925
 * and stays separate. Buttons send PAUSE_UPLOAD, CONTINUE_UPLOAD or CANCEL_UPLOAD intents that
 * onStartCommand handles. One instance is shared through a weak reference.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.PendingIntentUtils;
import com.lanreno.ramoptimizer.feature.cloudtransfer.CloudTransferActivity;

import java.lang.ref.WeakReference;

public class NotificationHelper {

    /**
     * Weak, so the helper can be collected; it is then rebuilt with the context of the next
     * caller.
     */
    private static WeakReference<NotificationHelper> instance;

    private final Context context;
    private final NotificationManager notificationManager;

    NotificationHelper(Context context) {
        // The context passed first is held for the life of this instance.
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and above need a channel; creating it again with the same id does not add a
            // second channel.
            NotificationChannel notificationChannel = new NotificationChannel("Notification upload", "Notification upload", NotificationManager.IMPORTANCE_LOW);

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static NotificationHelper getInstance(Context context) {
        // A new helper is built whenever none exists or the previous one was collected.
        if (instance == null || instance.get() == null) {
            synchronized (NotificationHelper.class) {
                instance = new WeakReference<>(new NotificationHelper(context));
            }
        }
        return instance.get();
    }

    /**
     * Adds a cancel action to the notification
     * @param builder notification builder
     */
    private void addCancelAction(NotificationCompat.Builder builder) {
        // No extra_upload_item is attached, so cancelItem receives null and stops the whole queue.
        Intent intent = new Intent(context, CloudTransferService.class);
        intent.setAction("com.lanreno.ramoptimizer.action.CANCEL_UPLOAD");

        // Its own request code keeps it apart from the button PendingIntents, which use 1102.
        PendingIntent pendingIntent = PendingIntent.getService(context, 11231123, intent, PendingIntentUtils.flags());

        builder.addAction(0, context.getString(R.string.notification_cancel), pendingIntent);
    }


    /**
     * Builds the base upload notification
     * @param icon string resource of the action button label, or 0 for no button
     * @param ongoing whether to show an indeterminate progress bar
     * @return the notification builder
     */
    public NotificationCompat.Builder buildNotification(int icon, boolean ongoing) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Notification upload");

        try {
            Intent notificationIntent = new Intent(context, CloudTransferActivity.class);
            notificationIntent.putExtra("open_from_noti", true);

            int requestId = 99924;
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestId, notificationIntent, PendingIntentUtils.flags());

            Bitmap icon_noti = BitmapFactory.decodeResource(context.getResources(), R.drawable.kh);

            builder.setSmallIcon(R.drawable.m6)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.notification_connecting))
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(icon_noti);

            if (ongoing) {
                // The progress value is not shown while the bar is indeterminate.
                builder.setProgress(100, 20, true);
            }

            // Only the pause and continue labels get an action; any other positive resource adds a
            // button whose intent has no action, which onStartCommand ignores.
            if (icon > 0) {
                String button = context.getString(icon);
                Intent buttonIntent = new Intent(context, CloudTransferService.class);

                if (icon == R.string.notification_pause) {
                    buttonIntent.setAction("com.lanreno.ramoptimizer.action.PAUSE_UPLOAD");
                } else if (icon == R.string.notificatoin_continue) {
                    buttonIntent.setAction("com.lanreno.ramoptimizer.action.CONTINUE_UPLOAD");
                }
                // Request code 1102 is also used in showProgress; the differing actions keep pause
                // and continue intents apart.
                PendingIntent pbuttonIntent = PendingIntent.getService(context, 1102, buttonIntent, PendingIntentUtils.flags());
                builder.addAction(0, button, pbuttonIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Shows the connecting notification with a pause button
     */
    public void showPauseNotification() {
        // An indeterminate bar with a pause button, the same form that startForegroundNotification
        // starts with.
        Notification notification = buildNotification(R.string.notification_pause, true)
                .build();

        notificationManager.notify(99924, notification);
    }

    /**
     * Shows that there is no internet connection
     */
    public void showNoInternet() {
        showStatusNotification(R.string.notification_no_internet);
    }

    /**
     * Shows that there is no Wi-Fi connection
     */
    public void showNoWifi() {
        showStatusNotification(R.string.notification_no_wifi_connection);
    }

    /**
     * Shows a status text with continue and cancel buttons
     * @param stringRes string resource of the status text
     */
    private void showStatusNotification(int stringRes) {
        // Status notifications have no bar and offer continue and cancel; the status text replaces
        // the default connecting text.
        NotificationCompat.Builder builder = buildNotification(R.string.notificatoin_continue, false);

        addCancelAction(builder);

        builder.setContentText(context.getString(stringRes));

        notificationManager.notify(99924, builder.build());
    }

    /**
     * Shows the paused notification with continue and cancel buttons
     */
    public void showPausedNotification() {
        NotificationCompat.Builder builder = buildNotification(R.string.notificatoin_continue, false);
        // The paused text reuses the notification_pause string.
        builder.setContentText(context.getString(R.string.notification_pause));

        addCancelAction(builder);

        notificationManager.notify(99924, builder.build());
    }

    /**
     * Shows the upload progress of a file
     * @param name file name
     * @param progress progress in percent
     * @param remainderSize number of files left in the queue
     * @param ongoing true to show a continue button instead of a pause button
     */
    public void showProgress(String name, int progress, int remainderSize, boolean ongoing) {
        // ongoing picks both the button and the base bar. The setProgress below always replaces
        // that bar with a determinate one. For example, showProgress("a.jpg", 40, 3, false) shows
        // title a.jpg, a bar at 40 of 100, a text built with 3 and a pause button.
        String button = context.getString(ongoing
                ? R.string.notificatoin_continue
                : R.string.notification_pause);

        Intent buttonIntent = new Intent(context, CloudTransferService.class);
        buttonIntent.setAction(ongoing
                ? "com.lanreno.ramoptimizer.action.CONTINUE_UPLOAD"
                : "com.lanreno.ramoptimizer.action.PAUSE_UPLOAD");

        PendingIntent pendingIntent = PendingIntent.getService(context, 1102, buttonIntent, PendingIntentUtils.flags());

        // 0 adds no button in the base, so the button added below is the only one.
        NotificationCompat.Builder builder = buildNotification(0, ongoing);

        builder.setContentTitle(name)
                .setProgress(100, progress, false)
                .setContentText(context.getString(R.string.notification_progress_name, remainderSize))
                .addAction(0, button, pendingIntent);

        Notification notification = builder.build();

        notificationManager.notify(99924, notification);
    }

    /**
     * Shows the upload completed notification
     */
    public void showCompleted() {
        NotificationCompat.Builder builder = buildNotification(0, false);
        builder.setContentText(context.getString(R.string.notification_completed));
        // Removed when tapped; the tap opens CloudTransferActivity through the content intent.
        builder.setAutoCancel(true);

        // A separate id keeps it visible after stopForeground(true) in finishUpload removes the
        // 99924 foreground notification.
        notificationManager.notify(99925, builder.build());
    }
}
