/*
 * Drives the virus database update screen against a local HTTP server that stands in for the
 * remote config source and the dataset download. setUp clears the cached singletons, starts the
 * server on a free port and points FirebaseRemoteConfig at its /config.json. The server answers
 * only that path, with whatever the test last put in config, and answers every other path with
 * 404, so any database download fails. It counts each request per path so the tests can check what
 * was fetched. Each test stores version 3 first, then changes the announced config between clicks
 * of the check button.
 */
package com.lanreno.ramoptimizer.security.ui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.security.database.SecurityDatabase;
import com.lanreno.ramoptimizer.security.model.VpsConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppPreferences;

/** The update screen's rules: Wi-Fi only, a version that is not newer, a download that fails. */
@RunWith(RobolectricTestRunner.class)
public class VirusDatabaseUpdateTest {
    private HttpServer server;
    /**
     * Written by the server's handler threads and read by the test thread, hence the concurrent
     * map.
     */
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    /**
     * Volatile because the test thread sets it and the server thread reads it on each request.
     */
    private volatile String config;

    @Before
    public void setUp() throws Exception {
        Screens.returningUser();
        Screens.reset(AppPreferences.class, "instance");
        Screens.reset(SecurityDatabase.class, "instance");
        Screens.reset(FirebaseRemoteConfig.class, "instance");
        // Port 0 lets the system pick a free port, which base() reads back.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            // A path other than /config.json gets an empty body.
            byte[] body = path.equals("/config.json") ? config.getBytes(StandardCharsets.UTF_8) : new byte[0];
            // A length of -1 tells HttpServer there is no body, so the 404 for the database file
            // carries none.
            exchange.sendResponseHeaders(path.equals("/config.json") ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Cleared again in tearDown so the source does not outlive the test.
        System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, base() + "/config.json");
    }

    @After
    public void tearDown() {
        System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY);
        server.stop(0);
    }

    private String base() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private void announce(int version) {
        config = "{\"lanreno_mos_dataset_update\":\"{\\\"DB_VERSION\\\":" + version
                + ",\\\"DOWNLOAD_URL\\\":\\\"" + base() + "/db_vps.dat\\\"}\"}";
    }

    /**
     * Gives 0 for a path that was never requested.
     */
    private int hits(String path) {
        AtomicInteger count = hits.get(path);
        return count == null ? 0 : count.get();
    }

    /**
     * The loop runs while the button is disabled, pumping the main looper every 10 ms for up to 10
     * seconds. A check that never disables the button returns at once, and one still running at
     * the deadline fails the assertion.
     */
    private static void checkAndWait(View check) throws InterruptedException {
        check.performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!check.isEnabled() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(check.isEnabled());
    }

    @Test
    public void wifiOnlyCurrentVersionAndFailedDownloadLeaveTheDatabase() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // Stores version "3", the value getDB_VERSION reads back at the end.
        prefs.setVpsConfig(new VpsConfig("0", "3", String.valueOf(System.currentTimeMillis())));
        announce(3);
        Activity update = Screens.start(new Intent(RuntimeEnvironment.getApplication(), VirusDatabaseUpdateActivity.class));
        View check = update.findViewById(R.id.tv_check_for_update);

        // Wi-Fi only, and the device is on mobile data: nothing is fetched.
        update.findViewById(R.id.cl_update_over_wifi_only).performClick();
        // A plain click rather than checkAndWait, because the check is refused before anything
        // starts.
        check.performClick();
        assertEquals(update.getString(R.string.connecting_faild), ShadowToast.getTextOfLatestToast());
        assertTrue(check.isEnabled());
        assertEquals(0, hits("/config.json"));

        // The announced version is the stored one: nothing is downloaded.
        update.findViewById(R.id.cl_update_over_wifi_only).performClick();
        checkAndWait(check);
        // Exactly one config fetch and no download: announced 3 equals stored 3.
        assertEquals(1, hits("/config.json"));
        assertEquals(update.getString(R.string.latest_update), ShadowToast.getTextOfLatestToast());
        assertEquals(0, hits("/db_vps.dat"));

        // A newer version whose file is missing: the failure is shown, the stored version stays.
        announce(4);
        checkAndWait(check);
        // Version 4 is newer than 3, so the file is requested once and gets 404.
        assertEquals(1, hits("/db_vps.dat"));
        assertEquals(update.getString(R.string.connecting_faild), ShadowToast.getTextOfLatestToast());
        assertEquals("3", prefs.getVpsConfig().getDB_VERSION());
        // The failed download writes no dataset rows.
        assertTrue(SecurityDatabase.getInstance(update).dataSetDao().getAll().isEmpty());
    }

    @Test
    public void configWithoutTheKeyOrTheUrlEndsTheCheck() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setVpsConfig(new VpsConfig("0", "3", String.valueOf(System.currentTimeMillis())));
        // An empty object has no lanreno_mos_dataset_update key.
        config = "{}";
        Activity update = Screens.start(new Intent(RuntimeEnvironment.getApplication(), VirusDatabaseUpdateActivity.class));
        View check = update.findViewById(R.id.tv_check_for_update);

        // No dataset entry in the remote config: the check ends and the button comes back.
        checkAndWait(check);
        // Only requires that the config was fetched, not how often.
        assertTrue(hits("/config.json") >= 1);

        // A newer version without a download URL is reported as a failed update.
        config = "{\"lanreno_mos_dataset_update\":\"{\\\"DB_VERSION\\\":4}\"}";
        checkAndWait(check);
        // A missing URL gives update_failed, not the connecting_faild message a failed download
        // shows.
        assertEquals(update.getString(R.string.update_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("3", prefs.getVpsConfig().getDB_VERSION());
    }
}
