/*
 * Covers the app's long-running foreground service and its push message service under Robolectric.
 * setUp marks the user as returning and drops the cached AppDatabase, so each test starts from an
 * empty database. The first test starts the foreground service, checks its ongoing notification
 * and waits for it to store an installed launcher app. The second reads each foreground service's
 * declared type from the package manager. The third feeds a push message and a new token to the
 * messaging service. Notifications are checked by launching the activity their pending intent
 * saved.
 */
package com.lanreno.ramoptimizer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.lanreno.ramoptimizer.InstalledApps;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.setting.notifyalert.database.AppDataModel;
import com.lanreno.ramoptimizer.feature.setting.notifyalert.database.AppDatabase;
import com.lanreno.ramoptimizer.security.service.DeepScanService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The app's foreground service and its push message service. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.returningUser();
        // Without this reset the singleton would keep the previous test's database and rows.
        Screens.reset(AppDatabase.class, "instance");
    }

    private static Activity tap(Notification notification) throws Exception {
        // Starts the activity the notification's content intent saved, as tapping it would.
        return Screens.start(Shadows.shadowOf(notification.contentIntent).getSavedIntent());
    }

    @Test
    public void foregroundServiceRecordsLauncherAppsAndKeepsItsNotification() throws Exception {
        // The last argument marks the app as having a launcher entry; the foreground test expects
        // such apps to be recorded.
        InstalledApps.install("com.example.notes", "Notes", null, true);

        LanreNoService service = Robolectric.buildService(LanreNoService.class).create().startCommand(0, 1).get();
        // The service sets this static flag to 1 once it is running.
        assertEquals(1, LanreNoService.STATE_FLAG);
        Notification ongoing = Shadows.shadowOf(service).getLastForegroundNotification();
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(tap(ongoing) instanceof MainActivity);

        AppDatabase db = AppDatabase.getInstance(app);
        // The app row is written off the main thread, so the loop pumps the looper and polls for
        // up to 10 seconds before the assertions.
        long end = System.currentTimeMillis() + 10000;
        while (db.getAppDataDao().findByPackageName("com.example.notes") == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        AppDataModel stored = db.getAppDataDao().findByPackageName("com.example.notes");
        assertNotNull(stored);
        assertEquals("Notes", stored.nameApp);
    }

    @Test
    public void servicesThatGoForegroundDeclareTheTypeTargetSdk34Needs() throws Exception {
        for (Class<?> service : new Class<?>[]{LanreNoService.class, BatterySaverService.class, DeepScanService.class}) {
            ServiceInfo info = app.getPackageManager().getServiceInfo(new ComponentName(app, service), 0);
            // The class name is the assertion message, so a failure names the service that lacks
            // the dataSync type.
            assertEquals(service.getName(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, info.getForegroundServiceType());
        }
    }

    @Test
    public void pushMessagePostsNotificationOpeningMainAndNewTokenIsSaved() throws Exception {
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        // A RemoteMessage built from a raw bundle; the title and body are read from the gcm.n
        // keys.
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Weekly tip");
        payload.putString("gcm.n.body", "Free up space");
        service.onMessageReceived(new RemoteMessage(payload));

        // 116 is the id the service posts push notifications under.
        Notification posted = Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getNotification(116);
        assertEquals("Weekly tip", posted.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(tap(posted) instanceof MainActivity);

        service.onNewToken("token-1");
        // The token is kept as the registration id in the app preferences.
        assertEquals("token-1", AppPreferences.getInstance(app).getRegId());
    }
}
