/*
 * Checks that package install and uninstall broadcasts, received by the running app service, store
 * the installed app, raise an alert for a known malware hash, and obey the uninstall-alert toggle.
 * Setup makes a returning user who accepted the policy, clears both databases' singletons and
 * routes io-scheduler work onto the test's thread; tearDown restores RxJava's default schedulers.
 * Each broadcast first cancels all notifications, so alert() sees only what that one broadcast
 * posted. screenOpenedBy replays a tap on the alert through the start and main screens and names
 * the screen main asks for.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.lanreno.ramoptimizer.InstalledApps;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkCleanerActivity;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.setting.notifyalert.database.AppDatabase;
import com.lanreno.ramoptimizer.security.database.SecurityDatabase;
import com.lanreno.ramoptimizer.security.model.DataSetModel;
import com.lanreno.ramoptimizer.security.ui.deepscan.DeepScanActivity;
import com.lanreno.ramoptimizer.service.LanreNoService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;

/** Install and uninstall broadcasts reaching NotifyAlertReceiver through the running app service. */
@RunWith(RobolectricTestRunner.class)
public class NotifyAlertReceiverTest {
    /**
     * The one package used for the broadcasts, the stored app row and the alert text.
     */
    private static final String GAME = "com.example.game";
    private final Application app = RuntimeEnvironment.getApplication();
    private AppPreferences prefs;

    @Before
    public void setUp() {
        prefs = Screens.returningUser();
        prefs.setPolicyAccepted(true);
        Screens.reset(AppDatabase.class, "instance");
        Screens.reset(SecurityDatabase.class, "instance");
        // The package check runs on the io scheduler: here it runs at once, on the test's thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Returns the notification posted under id 2210, the id these tests read as the alert, or null
     * when none is posted.
     */
    private Notification alert() {
        return Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2210);
    }

    private void broadcast(String action) {
        app.getSystemService(NotificationManager.class).cancelAll();
        // The data URI takes the form package:name, the form the package broadcasts carry.
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + GAME)));
        // Idling before returning lets the receiver and any work it posts finish before the caller
        // asserts.
        Screens.idle();
    }

    /** Opens the alert: StartActivity, MainActivity, then the screen it names. */
    private static String screenOpenedBy(Notification notification) throws Exception {
        // The saved intent is the one wrapped in the alert's full-screen pending intent, so
        // starting it replays a tap on the alert.
        Activity start = Screens.start(Shadows.shadowOf(notification.fullScreenIntent).getSavedIntent());
        Activity main = Screens.next(start);
        // The target screen is not started for real; its class name is read from the next activity
        // main requested.
        return Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void installOfKnownMalwareAlertsAndUninstallNamesTheStoredApp() throws Exception {
        File apk = new File(app.getCacheDir(), "game.apk");
        Files.write(apk.toPath(), "bad apk bytes".getBytes(StandardCharsets.UTF_8));
        // Builds the lowercase hex SHA-256 of the apk bytes, two digits per byte through %02x, so
        // a byte 0x0a becomes "0a"; the signature row stores this string.
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(apk.toPath()))) {
            hex.append(String.format("%02x", b));
        }
        DataSetModel signature = new DataSetModel();
        signature.setCodeSha256(hex.toString());
        signature.setNameVirus("Test.Game");
        SecurityDatabase.getInstance(app).dataSetDao().insertAll(Collections.singletonList(signature));

        // The app's source path points at the hashed apk, which ties the installed package to the
        // stored signature.
        InstalledApps.install(GAME, "Flash Game", apk.getPath(), false);
        // The running app service receives the package broadcasts.
        Robolectric.buildService(LanreNoService.class).create();

        // One install broadcast both stores the label under the package name and posts an alert
        // that leads to the deep scan screen.
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        assertEquals("Flash Game", AppDatabase.getInstance(app).getAppDataDao().findByPackageName(GAME).nameApp);
        assertEquals(DeepScanActivity.class.getName(), screenOpenedBy(alert()));

        // The package leaves the package manager before the broadcast, so the label in the later
        // alert can only come from the stored row.
        Shadows.shadowOf(app.getPackageManager()).deletePackage(GAME);
        // With the uninstall alert turned off, a removal posts no alert at all.
        prefs.setAlertUninstallAppEnabled(false);
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        assertNull(alert());

        prefs.setAlertUninstallAppEnabled(true);
        // The same removal sent again, now with the toggle on, posts the alert.
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        // The label sits in the notification's custom content view, so the view is inflated
        // against the application to read its text.
        android.view.View shown = alert().contentView.apply(app, null);
        assertTrue(((TextView) shown.findViewById(R.id.tv_content)).getText().toString().contains("Flash Game"));
        assertEquals(JunkCleanerActivity.class.getName(), screenOpenedBy(alert()));
    }
}
