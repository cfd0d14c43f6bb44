/*
 * Deletes junk in the background with a JunkCleanTask while showing a foreground notification. The
 * screen binds it through LocalBinder, stores result texts with setResultInfo and calls
 * startDelete; onCreate builds the binder, helper and task before any bind completes, and
 * foreground status is asserted in onCreate, startDelete and onStartCommand. stopDelete cancels
 * the task, clears notifications and stops the service.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.service.alarm.NotificationHelper;
import com.lanreno.ramoptimizer.utils.PendingIntentUtils;

import java.util.List;

import unnamed.JunkCleanListener;
import unnamed.JunkCleanTask;

public class JunkDeleteService extends Service {
    private NotificationHelper notificationHelper;
    private NotificationManager notificationManager;
    private IBinder binder;
    private JunkCleanerNowActivity activity;
    private JunkCleanTask deleter;
    private Handler handler = new Handler();
    private String resultMessage, resultNumber;
    private ResultType resultType;

    /**
     * Builds the tap-to-open result notification from the texts stored by setResultInfo, using the
     * helper as the Context; id 11 keeps it apart from the foreground id 10.
     */
    static void showResultNotification(JunkDeleteService junkDeleteService) {
        if (junkDeleteService.notificationHelper == null || junkDeleteService.notificationManager == null) {
            return;
        }
        String message = junkDeleteService.resultMessage;
        String number = junkDeleteService.resultNumber;
        ResultType type = junkDeleteService.resultType;

        Intent intent = new Intent(junkDeleteService.notificationHelper, MainActivity.class);
        intent.putExtra("extra_message", message);
        intent.putExtra("extra_number_result", number);
        intent.putExtra("extra_type_result", type);
        // CLEAR_TOP with SINGLE_TOP hands the extras to an existing MainActivity instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        RemoteViews remoteViews = new RemoteViews(junkDeleteService.notificationHelper.getPackageName(), R.layout.ec);
        remoteViews.setTextViewText(R.id.tv_title, number);

        PendingIntent pendingIntent = PendingIntent.getActivity(
                junkDeleteService.notificationHelper.getApplicationContext(),
                0,
                intent,
                PendingIntentUtils.flags());

        NotificationCompat.Builder buildline = new NotificationCompat.Builder(
                junkDeleteService.notificationHelper.getApplicationContext(), "PHONE-CLEANER 01");
        buildline.setSmallIcon(R.drawable.m6);
        buildline.setContent(remoteViews);
        // This -1 is overwritten below: priority 2, the maximum, from Android N on, and -1, low,
        // before.
        buildline.setPriority(-1);
        buildline.setContentIntent(pendingIntent);
        buildline.setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            buildline.setPriority(2);
        } else {
            buildline.setPriority(-1);
        }

        Notification notification = buildline.build();

        junkDeleteService.notificationHelper.getNotificationManager().notify(11, notification);
    }

    private void startForegroundNotification() {
        // Creates the helper if onCreate has not; failure to go foreground is only logged.
        if (notificationHelper == null) {
            notificationHelper = new NotificationHelper(this);
            notificationManager = notificationHelper.getNotificationManager();
        }
        try {
            // Id 10 is shared with updateNotification, which replaces this notification's text.
            startForeground(10, notificationHelper.buildNotification("1").build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DeleteListener {

        void onProgress(String message);

        void onFinished();
    }

    public JunkCleanerNowActivity getActivity() {
        return activity;
    }

    /**
     * getService hands back this very object, so it only works for clients in the same process.
     */
    public class LocalBinder extends Binder {
        JunkDeleteService getService() {
            return JunkDeleteService.this;
        }
    }

    public void startDelete(JunkCleanerNowActivity junkCleanerActivity, List<String> junkPaths, List<String> packageNames, JunkCleanListener deleteListener) {
        // deleter is null only before onCreate, and then nothing happens.
        if (deleter == null) {
            return;
        }
        this.activity = junkCleanerActivity;
        // A running task keeps its work and only switches to the new listener; otherwise it is
        // initialized, the service goes foreground and the task starts.
        if (deleter.isRunning()) {
            deleter.setListener(deleteListener);
        } else {
            deleter.init(junkCleanerActivity, junkPaths, packageNames, deleteListener);
            startForegroundNotification();
            if (deleter != null) {
                deleter.start2();
            }
        }
    }

    public void setResultInfo(String message, String number, ResultType type, boolean tempInt) {
            this.resultMessage = message;
            this.resultNumber = number;
            this.resultType = type;

    }

    public void cancelDelete() {
        // Needs both the task and the notification manager; it flags the task cancelled and
        // removes all notifications this app has shown.
        if (deleter == null || notificationManager == null) {
            return;
        }
        deleter.setCancelled(true);
        if (notificationHelper != null && notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void stopDelete() {
        // Queued handler posts are dropped first so none runs against a stopping service.
        handler.removeCallbacksAndMessages(null);
        cancelDelete();
        stopSelf();
    }

    public void updateNotification(String message) {
        if (notificationHelper == null || notificationManager == null) {
            return;
        }
        Notification notification = notificationHelper.buildNotification(message).build();
        notificationManager.notify(10, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // Building the binder and task here, before any onBind, means a bind always returns a
        // binder and startDelete finds a task.
        binder = new LocalBinder();
        notificationHelper = new NotificationHelper(this);
        notificationManager = notificationHelper.getNotificationManager();
        deleter = new JunkCleanTask();
        deleter.setCallback(new JunkDeleteCallback(this));
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        // true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        if (deleter != null) {
            deleter.start2();
        }
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
