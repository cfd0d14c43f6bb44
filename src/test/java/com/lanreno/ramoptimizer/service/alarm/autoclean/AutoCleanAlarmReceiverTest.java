/*
 * Robolectric tests that drive the auto clean alarm from start to finish. Each test sets
 * preferences, plants junk files and clipboard text, schedules a daily alarm through
 * AutoCleanScheduler, fires it with the shadow alarm manager, and then checks what was deleted,
 * what was kept and whether the alarm was set again. fireDailyAutoClean holds the shared path.
 * await advances the paused main looper while the cleanup finishes on other threads. Each test
 * resets the AppPreferences singleton first, so settings from an earlier test cannot leak in.
 */
package com.lanreno.ramoptimizer.service.alarm.autoclean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.lanreno.ramoptimizer.MediaStoreProvider;
import com.lanreno.ramoptimizer.common.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AutoCleanAlarmReceiverTest {

    /**
     * Creates any missing parent folders and writes a zero-filled file of the given size, so
     * size-based junk totals have real bytes to count. It returns the file so the test can check
     * exists() afterwards.
     */
    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Polls the condition for up to about 10 s. Each round moves the paused main looper on by 50
     * ms, so posted and delayed callbacks run, and sleeps 5 ms so background threads can make
     * progress. Once the deadline passes it fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Schedules the daily auto clean, fires its alarm and waits for the whole run. */
    private static ShadowAlarmManager fireDailyAutoClean(android.app.Application app, AppPreferences prefs,
            ClipboardManager clipboard) throws InterruptedException {
        // The interval is one day and the first trigger is one day from now. The alarm is fired by
        // hand below, so the test never waits for that time.
        long day = TimeUnit.HOURS.toMillis(24);
        AutoCleanScheduler.schedule(app, day, System.currentTimeMillis() + day);

        ShadowAlarmManager alarms = Shadows.shadowOf(app.getSystemService(AlarmManager.class));
        // Fires the alarm that was just scheduled, which delivers its broadcast to the receiver
        // and starts the run.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The scan-and-clean task (notifying "cleaned", then clearing the stored junk size) and the
        // clipboard/MediaStore cleanup run on threads of their own: wait for all three.
        await(() -> Shadows.shadowOf(notifications).getNotification(168899) != null && prefs.getJunkSize() == 0L
                && "".contentEquals(clipboard.getText()));
        // Callers read the next scheduled alarm from this shadow to check that the run rescheduled
        // itself.
        return alarms;
    }

    @Test
    public void alarmCleansEveryFoundKindNotifiesAndReschedules() throws Exception {
        com.lanreno.ramoptimizer.Screens.reset(AppPreferences.class, "instance");
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);
        // Clipboard cleaning and the after-clean notification must be on, because
        // fireDailyAutoClean waits for both. Without them the wait would time out.
        prefs.setAutoClean(true);
        prefs.setCleanClipboardEnabled(true);
        prefs.setNotiAfterCleanEnabled(true);
        // A nonzero stored junk size, so the wait for it to reach 0 proves the clear step ran.
        prefs.setJunkSize(9000L);
        File root = Environment.getExternalStorageDirectory();
        File apk = write(new File(root, "Download/old.apk"), 5000);
        File tmp = write(new File(root, "Work/draft.tmp"), 3000);
        File cache = write(new File(app.getExternalCacheDir(), "feed.bin"), 1000); // switches off: cleaned too
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        clipboard.setText("secret");
        ShadowAlarmManager alarms = fireDailyAutoClean(app, prefs, clipboard);

        assertFalse(apk.exists());
        assertFalse(tmp.exists());
        assertFalse(cache.exists());
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertNotNull(next);
        // The next alarm must land about a day after the current time. The 60 s tolerance covers
        // the time the run itself took.
        assertTrue(Math.abs(next.getTriggerAtMs() - (System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24))) < 60_000);
    }

    @Test
    public void apkCleanKeepsFilesThatOnlyNameAnApkInTheirFolder() throws Exception {
        com.lanreno.ramoptimizer.Screens.reset(AppPreferences.class, "instance");
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.setAutoClean(true);
        prefs.setCleanApkEnabled(true);
        prefs.setCleanClipboardEnabled(true);
        prefs.setNotiAfterCleanEnabled(true);
        prefs.setJunkSize(9000L);
        MediaStoreProvider.install();
        File apk = MediaStoreProvider.add(app, MediaStore.Files.getContentUri("external"), "Download/old.apk",
                "application/vnd.android.package-archive", 5000, 1);
        File shot = MediaStoreProvider.add(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "Pictures/game.apk screenshots/level1.png", "image/png", 2000, 1);
        // Junk that only the scan finds, so the scan-and-clean task always ends in its notification.
        write(new File(Environment.getExternalStorageDirectory(), "Work/draft.tmp"), 3000);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        clipboard.setText("note");
        fireDailyAutoClean(app, prefs, clipboard);

        assertFalse(apk.exists());
        assertTrue(shot.exists());
    }
}
