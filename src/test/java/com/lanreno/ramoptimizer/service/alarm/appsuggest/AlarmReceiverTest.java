/*
 * Fires the weekly suggestion alarms that a boot broadcast schedules and checks when each one
 * posts its notification under id 123. Each test builds the device state behind one condition:
 * large camera photos, a big APK in Download, the app's last-use time or an old APK. Each test
 * fires the alarm whose request code encodes that reminder's day and hour, first below its
 * threshold and then above it. setUp runs the io scheduler inline and grants storage permission so
 * the scans see the created files. tearDown undoes the scheduler change.
 */
package com.lanreno.ramoptimizer.service.alarm.appsuggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;

import com.lanreno.ramoptimizer.InstalledApps;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.deepcleaner.DeepCleanActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import unnamed.MediaScanner;

/** A weekly suggestion alarm firing, computing its condition and posting its notification. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Before
    public void setUp() {
        Screens.returningUser().setPolicyAccepted(true);
        // Drops the cached scanner so earlier files and results do not carry over.
        Screens.reset(MediaScanner.class, "instance");
        // The photo scan runs on the io scheduler: here it runs at once, on the test's thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Storage permission is granted so the scans can read the files this test creates.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Restores the real schedulers so the trampoline does not leak into other tests.
        RxJavaPlugins.reset();
    }

    /**
     * Creates IMG_from.jpg up to IMG_(to-1).jpg; photos(0, 99) makes 99 files. setLength makes
     * each file exactly LARGE_IMAGE_BYTES long without writing data.
     */
    private static void photos(int from, int to) throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        for (int i = from; i < to; i++) {
            try (RandomAccessFile file = new RandomAccessFile(new File(camera, "IMG_" + i + ".jpg"), "rw")) {
                file.setLength(MediaScanner.LARGE_IMAGE_BYTES);
            }
        }
    }

    /** Fires the weekly alarm with this reminder time (day * 100 + hour) and returns the suggestion posted. */
    private Notification fire(int reminder) {
        // Clears earlier notifications so a null result means this firing posted nothing.
        notifications.cancelAll();
        ShadowAlarmManager alarms = Shadows.shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
            // If several alarms share the request code, the last one listed is fired.
            if (Shadows.shadowOf(scheduled.operation).getRequestCode() == reminder) {
                alarm = scheduled;
            }
        }
        assertNotNull(alarm);
        alarms.fireAlarm(alarm);
        Screens.idle();
        // Null when the condition was not met.
        return Shadows.shadowOf(notifications).getNotification(123);
    }

    @Test
    public void largePhotoAlarmCountsPhotosAndOpensDeepClean() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.idle();

        photos(0, 99);
        // 512 is day 5, hour 12. With 99 large photos no suggestion is posted.
        assertNull(fire(512));

        // Adds the 100th photo, and the title then reports 100.
        photos(99, 100);
        Notification suggestion = fire(512);
        assertNotNull(suggestion);
        assertTrue(suggestion.extras.getString(Notification.EXTRA_TITLE).contains("100"));
        // The content intent opens MainActivity, which then starts DeepCleanActivity.
        Activity main = Screens.start(Shadows.shadowOf(suggestion.contentIntent).getSavedIntent());
        assertEquals(DeepCleanActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Fired alarms come back a week later.
        ShadowAlarmManager alarms = Shadows.shadowOf(app.getSystemService(AlarmManager.class));
        // Firing does not add alarms; eight remain after boot and one firing.
        assertEquals(8, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (Shadows.shadowOf(alarm.operation).getRequestCode() == 512) {
                // The 512 alarm fired today, so its next time lies a week ahead, more than six
                // days from now.
                assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(6));
            }
        }
    }

    @Test
    public void junkAlarmPostsOnceJunkPassesItsThreshold() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.idle();
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        try (RandomAccessFile apk = new RandomAccessFile(new File(download, "setup.apk"), "rw")) {
            // 350 MiB of junk, above the junk alarm's threshold.
            apk.setLength(350L * 1024 * 1024);
        }
        // The junk scan runs on its own thread (alarm 209).
        fire(209);
        long end = System.currentTimeMillis() + 10000;
        // fire returns before the scan thread posts, so this polls for up to 10 seconds.
        while (Shadows.shadowOf(notifications).getNotification(123) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            Screens.idle();
        }
        Notification suggestion = Shadows.shadowOf(notifications).getNotification(123);
        // The suggestion's intent carries the result type under extra_type_result.
        assertEquals(ResultType.JUNK, Shadows.shadowOf(suggestion.contentIntent).getSavedIntent().getSerializableExtra("extra_type_result"));
    }

    @Test
    public void unusedAppConditionsFollowLastUseAndApkAge() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.idle();
        AppPreferences prefs = AppPreferences.getInstance(app);

        // This app last opened two days ago, then four days ago (alarm 310).
        prefs.setLastTimeUsingApp(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
        // Two days since last use is below the unused-app threshold; four days is above it.
        assertNull(fire(310));
        prefs.setLastTimeUsingApp(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4));
        assertEquals(ResultType.OPEN_APP, Shadows.shadowOf(fire(310).contentIntent).getSavedIntent().getSerializableExtra("extra_type_result"));

        // A launcher app whose APK is 10 days old, then 31 days old (alarm 615).
        File apk = new File(app.getCacheDir(), "old.apk");
        // The file must exist before it is installed and before its modification time is moved
        // back.
        apk.createNewFile();
        InstalledApps.install("com.example.old", null, apk.getPath(), true);
        apk.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10));
        // An APK modified 10 days ago posts nothing; one modified 31 days ago posts the
        // APP_MANAGER suggestion.
        assertNull(fire(615));
        apk.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31));
        assertEquals(ResultType.APP_MANAGER, Shadows.shadowOf(fire(615).contentIntent).getSavedIntent().getSerializableExtra("extra_type_result"));
    }
}
