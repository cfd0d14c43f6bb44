/*
 * Notification listener that dismisses every notification it can see whenever a broadcast with
 * action <package>_cancel_notification arrives. The receiver is registered in onCreate and
 * unregistered in onDestroy. The posted and removed callbacks only defer to the superclass.
 */
package com.lanreno.ramoptimizer.security.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class NotificationWatcherService extends NotificationListenerService {

    public BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // cancelAllNotifications asks the system to dismiss all clearable notifications from
            // all apps, not just this app's, and it takes effect only while the listener is
            // connected.
            NotificationWatcherService.this.cancelAllNotifications();
        }
    };

    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    public void onCreate() {
        super.onCreate();

        // The action is built from the app's own package name, so it reads
        // <package>_cancel_notification.
        IntentFilter cancelFilter = new IntentFilter(getApplicationContext().getPackageName() + "_cancel_notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app.
            registerReceiver(cancelReceiver, cancelFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 the senders must hold this app's signature permission, which only
            // this app is granted.
            registerReceiver(cancelReceiver, cancelFilter,
                    getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public void onDestroy() {


        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(cancelReceiver);
        super.onDestroy();
    }

    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        super.onNotificationPosted(statusBarNotification);

    }

    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        super.onNotificationRemoved(statusBarNotification);

    }
}
