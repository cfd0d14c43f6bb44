/*
 * Creates the notification watcher service and gives its shadow two active notifications. A
 * broadcast with an unrelated action then leaves both in place, while one whose action is the
 * package name followed by "_cancel_notification" clears them. Idling after each broadcast lets
 * the service's receiver run before the count is read.
 */
package com.lanreno.ramoptimizer.security.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.lanreno.ramoptimizer.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationListenerService;

/** The notification cleaner: its cancel broadcast clears the notifications it can see. */
@RunWith(RobolectricTestRunner.class)
public class NotificationWatcherServiceTest {

    @Test
    public void cancelBroadcastClearsActiveNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationWatcherService watcher = Robolectric.buildService(NotificationWatcherService.class).create().get();
        ShadowNotificationListenerService shadow = Shadows.shadowOf(watcher);
        shadow.addActiveNotification("com.example.chat", 1, new Notification());
        shadow.addActiveNotification("com.example.shop", 2, new Notification());
        assertEquals(2, watcher.getActiveNotifications().length);

        // An action that merely ends the same way is ignored, so the service matches the action
        // built from its own package name.
        app.sendBroadcast(new Intent("com.example.other_cancel_notification"));
        Screens.idle();
        assertEquals(2, watcher.getActiveNotifications().length);

        app.sendBroadcast(new Intent(app.getPackageName() + "_cancel_notification"));
        Screens.idle();
        assertEquals(0, watcher.getActiveNotifications().length);
    }
}
