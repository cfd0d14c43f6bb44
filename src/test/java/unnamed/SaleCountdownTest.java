/*
 * Tests the flash sale that the app derives from a start time saved in app_pref. Three results are
 * checked: the countdown on Home, the reminder work it enqueues, and the holiday sale on the
 * purchase screen. Remote config reaches the app through a JSON file named by a system property,
 * so remoteConfig writes one key and waits for fetchAndActivate. setUp clears the sale singletons
 * and both WorkManager instances and initialises WorkManager before anything can enqueue work.
 * tearDown undoes the property and the singletons.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.billing.worker.FlashDealWorker;
import com.lanreno.ramoptimizer.common.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

/** The flash sale from its saved start: Home's countdown and the reminder it schedules. */
@RunWith(RobolectricTestRunner.class)
public class SaleCountdownTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.reset(AppPreferences.class, "instance");
        Screens.reset(SaleManager.class, "instance");
        Screens.reset(SaleTracker.class, "instance");
        Screens.reset(FirebaseRemoteConfig.class, "instance");
        // Both static instances are cleared because WorkManager.initialize throws if WorkManager
        // was already initialised in this JVM.
        Screens.reset(WorkManagerImpl.class, "sDelegatedInstance");
        Screens.reset(WorkManagerImpl.class, "sDefaultInstance");
        // A single-thread executor runs the enqueued work off the test thread.
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).build());
        AppPreferences.getInstance(app).setFirstOpenAppV2(true);
        // A 2-hour timeout with a start 30 minutes back leaves 90 minutes, the upper bound the
        // Home countdown test checks.
        remoteConfig(SaleTracker.KEY_DAILY_SALE, "{\"time_out_in_hour\":2}");
        // The sale started half an hour ago.
        app.getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit()
                .putLong("time_sale", System.currentTimeMillis() - 30 * 60 * 1000L).commit();
    }

    /** Later tests see no sale and no WorkManager, as before this one. */
    @After
    public void tearDown() {
        // Clearing the source property stops the next test's config from reading this test's file.
        System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY);
        Screens.reset(FirebaseRemoteConfig.class, "instance");
        Screens.reset(SaleManager.class, "instance");
        Screens.reset(HolidaySaleManager.class, "instance");
        Screens.reset(WorkManagerImpl.class, "sDelegatedInstance");
        Screens.reset(WorkManagerImpl.class, "sDefaultInstance");
    }

    /** Gives the app one remote config value through the config's source file. */
    private static void remoteConfig(String key, String value) throws Exception {
        // Each call writes a new temp file. deleteOnExit removes it only when the JVM ends, not at
        // tearDown.
        java.io.File source = java.io.File.createTempFile("config", ".json");
        source.deleteOnExit();
        // The value is stored as a JSON string rather than a nested object, so the app has to
        // parse that text itself.
        java.nio.file.Files.write(source.toPath(), new org.json.JSONObject().put(key, value).toString()
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, source.getPath());
        com.google.android.gms.tasks.Task<Boolean> fetched = FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // There is no timeout: the loop ends only once the task completes, whether it succeeded or
        // failed.
        while (!fetched.isComplete()) {
            Thread.sleep(10);
        }
    }

    private static int seconds(TextView view) {
        return seconds(view.getText().toString());
    }

    private static int seconds(String text) {
        // Parses H:M:S. For example, "01:29:58" is 1·3600 + 29·60 + 58 = 5398 s. Hours may exceed
        // 24, and text with fewer than two colons or with non-digits throws.
        String[] parts = text.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    @Test
    public void homeCountdownTicksFromSavedSaleStart() throws Exception {
        Activity main = Screens.next(Screens.launch());
        TextView button = main.findViewById(R.id.tv_premium_button);
        int first = seconds(button);
        // The first reading must fall in (85, 90] minutes: at most the 90 left at setUp, allowing
        // up to 5 minutes for the launch.
        assertTrue(button.getText().toString(), first <= 90 * 60 && first > 85 * 60);
        // The ticker reads the wall clock: let one real second pass, then run its posted tick.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(seconds(button) < first);
    }

    @Test
    public void reminderIsScheduledAndPostsNothingWhileTheGateHolds() throws Exception {
        // No screen is launched in this test; the unique work must already be enqueued once
        // getSaleStatus reports the sale running.
        assertEquals(SaleManager.STATUS_RUNNING, SaleManager.getInstance().getSaleStatus());
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("flash_deal_reminder").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        // Built by hand with Runnable::run as its executor, so doWork runs synchronously on the
        // test thread rather than through WorkManager.
        FlashDealWorker worker = new FlashDealWorker(app, new WorkerParameters(UUID.randomUUID(),
                androidx.work.Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0,
                Runnable::run, null, null, null, null));
        // The worker reports success yet posts no notification while the gate holds.
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertTrue(Shadows.shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void purchaseBannerCountsDownHolidaySaleAndBackSkipsPromo() throws Exception {
        // The dates use a 12-hour clock with an English AM/PM marker, so the text does not depend
        // on the machine's locale.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", java.util.Locale.ENGLISH);
        long now = System.currentTimeMillis();
        // The window runs from one day ago to two days ahead, so about 48 hours remain.
        remoteConfig(SaleConfig.KEY_HOLIDAY_SALE, "{\"salePercent\":30,\"saleTitle\":\"Season sale\",\"start_date_string\":\"" + format.format(now - 86_400_000L)
                + "\",\"end_date_string\":\"" + format.format(now + 2 * 86_400_000L) + "\"}");
        // The intent is built on the application context, and starting an activity from a
        // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        android.content.Intent intent = new android.content.Intent(app, com.lanreno.ramoptimizer.billing.PurchaseActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity purchase = Screens.start(intent);
        TextView title = purchase.findViewById(R.id.titleText);
        assertEquals("Season sale", title.getText().toString());
        TextView countdown = purchase.findViewById(R.id.countDownText);
        String text = countdown.getText().toString();
        assertTrue(text, text.endsWith(" left"));
        int first = seconds(text.replace(" left", ""));
        // The format drops milliseconds, so the end falls up to a second before now + 48 h; the
        // count therefore lies in (47 h, 48 h], with hours past 24 kept in the first field.
        assertTrue(text, first > 47 * 3600 && first <= 48 * 3600);
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(seconds(countdown.getText().toString().replace(" left", "")) < first);

        // While a sale runs, leaving offers no exit promo.
        purchase.onBackPressed();
        assertTrue(purchase.isFinishing());
    }
}
