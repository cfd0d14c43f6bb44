/*
 * Sends system broadcasts to the app and checks what BootReceiver does with them. Boot schedules
 * the weekly alarms, starts the main service and schedules a keep-alive job. The charger and
 * battery broadcasts post an alert under id 2210 that leads, through StartActivity and
 * MainActivity, to the battery saver screen. setUp marks the user as returning with the policy
 * accepted. Screens.idle() runs after each broadcast so the receiver's work is done before the
 * checks.
 */
package com.lanreno.ramoptimizer.service.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.batterysaver.BatterySaverActivity;
import com.lanreno.ramoptimizer.service.JobSchedulerService;
import com.lanreno.ramoptimizer.service.LanreNoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Boot, charger and battery broadcasts reaching BootReceiver, and the keep-alive job it schedules. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppPreferences prefs;

    @Before
    public void setUp() {
        prefs = Screens.returningUser();
        prefs.setPolicyAccepted(true);
    }

    private Notification alert() {
        // Returns null while no alert has been posted under id 2210.
        return Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2210);
    }

    /** Opens the alert (its full-screen intent, which its button shares): StartActivity, MainActivity, then the screen it names. */
    private static String screenOpenedBy(Notification notification) throws Exception {
        // The start screen opens MainActivity, which then opens the screen named by the alert.
        Activity start = Screens.start(Shadows.shadowOf(notification.fullScreenIntent).getSavedIntent());
        Activity main = Screens.next(start);
        return Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private void battery(int level) {
        // With scale 100 the level is the percentage; the sticky broadcast stays as the current
        // battery state.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100));
        Screens.idle();
    }

    @Test
    public void bootSchedulesWeeklyAlarmsAndStartsTheService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.idle();
        // Boot schedules eight alarms, the same count AlarmReceiverTest finds after boot.
        assertEquals(8, Shadows.shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        assertEquals(LanreNoService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Boot alone posts no alert.
        assertNull(alert());
    }

    @Test
    public void keepAliveJobScheduledOnBootStartsTheService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.idle();
        // 1111 is the keep-alive job's id.
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(1111));
        // Clears the service boot started, so the next started service is the job's.
        Shadows.shadowOf(app).clearStartedServices();

        JobSchedulerService job = Robolectric.buildService(JobSchedulerService.class).create().get();
        // False tells JobScheduler that no work is still running for this job.
        assertFalse(job.onStartJob(null));
        assertEquals(LanreNoService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void chargerConnectedPostsChargingAlertOpeningBatterySaver() throws Exception {
        // With charging alerts turned off, a charger broadcast posts nothing.
        prefs.setAlertChargingBatteryEnabled(false);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Screens.idle();
        assertNull(alert());

        prefs.setAlertChargingBatteryEnabled(true);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Screens.idle();
        assertEquals(BatterySaverActivity.class.getName(), screenOpenedBy(alert()));
    }

    @Test
    public void batteryDroppingToThirtyPercentPostsLowBatteryAlert() throws Exception {
        battery(29);
        // Going up from 29 to 30 posts nothing; only a fall to 30 does, as in going from 31 to 30.
        battery(30);
        assertNull(alert());
        battery(31);
        battery(30);
        assertEquals(BatterySaverActivity.class.getName(), screenOpenedBy(alert()));
    }
}
