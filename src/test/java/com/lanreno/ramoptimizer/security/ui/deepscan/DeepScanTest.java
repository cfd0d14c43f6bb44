/*
 * Runs deep scans from the main screen against a security database seeded with SHA-256 hashes of
 * test files and apks, then works the result screen. Resolving deletes a file or asks to uninstall
 * an app, ignoring moves a file to the ignored list, and the ignored-issues screen restores it. A
 * local HTTP server serves a remote config and a dataset file, so the update screen can fetch
 * newer signatures that a later scan then finds. Setup resets the preferences, database and remote
 * config singletons and mounts storage; tearDown clears the config source property and stops the
 * server.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanreno.ramoptimizer.InstalledApps;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.customdashboard.DashBoardFunctions;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.security.database.SecurityDatabase;
import com.lanreno.ramoptimizer.security.model.DataSetModel;
import com.lanreno.ramoptimizer.security.service.DeepScanService;
import com.lanreno.ramoptimizer.security.ui.quickscan.IgnoreIssuesActivity;
import com.lanreno.ramoptimizer.security.ui.update.VirusDatabaseUpdateActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import unnamed.AppPreferences;

/** Deep scan from the main screen, its results, ignored issues and the virus database update. */
@RunWith(RobolectricTestRunner.class)
public class DeepScanTest {
    /**
     * Created only by the update part of the first test, so it stays null in the others and
     * tearDown checks for that.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        Screens.returningUser();
        Screens.reset(AppPreferences.class, "instance");
        Screens.reset(SecurityDatabase.class, "instance");
        Screens.reset(FirebaseRemoteConfig.class, "instance");
        Screens.mountStorage();
    }

    @After
    public void tearDown() {
        System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Lowercase hex of the SHA-256 digest, two digits per byte, the form the dataset rows store;
     * files with equal bytes give equal strings, so one row can match several files.
     */
    private static String sha256(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Writes under the shared storage root, which the scan takes as the app's files dir minus "Android/...". */
    private static File write(String name, String content) throws Exception {
        String files = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath();
        // Cuts the files dir path before its last "Android", so a path such as
        // /storage/x/Android/data/pkg/files gives /storage/x/ as the parent for name; a path
        // without "Android" makes substring throw.
        File file = new File(files.substring(0, files.lastIndexOf("Android")), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Idles the main looper 100 ms at a time and sleeps 10 ms of real time so background threads
     * progress, for up to 20 seconds, then asserts the condition, so a timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs a deep scan from the main screen's antivirus entry and returns the result screen. */
    private static DeepScanResultActivity scan(Activity main) throws Exception {
        // The service is built here and its binder registered for bindService, so the scan
        // screen's bind to DeepScanService gets this instance.
        DeepScanService service = Robolectric.buildService(DeepScanService.class).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DeepScanService.class), service.onBind(null));
        // Opens the antivirus entry as the dashboard does; the next activity main starts is the
        // scanning screen.
        DashBoardFunctions.openFunction(main, ResultType.ANTIVIRUS);
        Activity scanning = Screens.next(main);
        assertTrue(scanning instanceof DeepScanActivity);
        // The scanning screen asks for the result screen when the scan ends, so waiting for that
        // request waits for the scan.
        await(() -> Shadows.shadowOf(scanning).peekNextStartedActivity() != null);
        return (DeepScanResultActivity) Screens.next(scanning);
    }

    /**
     * Lays the list out in a 1080 by 1920 box so holders get bound; a position outside the
     * laid-out rows gives null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Presses the positive button of the latest dialog, the confirmation each resolve, ignore or
     * restore shows, then idles so its action completes.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        Screens.idle();
    }

    @Test
    public void scanFlagsKnownHashDeleteIgnoreRestoreAndUpdate() throws Exception {
        // Only infected.bin's hash is stored, so clean.txt must survive both the scan and the
        // resolve.
        File infected = write("Download/infected.bin", "known bad bytes");
        File clean = write("Download/clean.txt", "harmless bytes");
        SecurityDatabase db = SecurityDatabase.getInstance(RuntimeEnvironment.getApplication());
        DataSetModel row = new DataSetModel();
        row.setCodeSha256(sha256(Files.readAllBytes(infected.toPath())));
        row.setNameVirus("Test.Known");
        db.dataSetDao().insertAll(Collections.singletonList(row));

        Activity main = Screens.next(Screens.launch());
        DeepScanResultActivity result = scan(main);
        RecyclerView list = result.findViewById(R.id.rv_virus);
        // One row, for the only matching file.
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = row(list, 0);
        assertEquals(infected.getName(), ((TextView) holder.itemView.findViewById(R.id.tv_file_name)).getText().toString());

        // Resolve deletes the file and its row.
        holder.itemView.findViewById(R.id.txt_resolve).performClick();
        confirm();
        assertFalse(infected.exists());
        assertTrue(clean.exists());
        assertEquals(0, list.getAdapter().getItemCount());

        // A second infected file is ignored, listed under ignored issues, then restored.
        File again = write("Download/again.bin", "known bad bytes");
        // again.bin has the same bytes as the deleted file, so the same stored hash flags it.
        result = scan(main);
        list = result.findViewById(R.id.rv_virus);
        row(list, 0).itemView.findViewById(R.id.txt_ignore).performClick();
        confirm();
        assertEquals(0, list.getAdapter().getItemCount());
        // Ignoring stores the file's path in the ignored list in preferences and drops the row.
        assertEquals(Collections.singletonList(again.getPath()), AppPreferences.getInstance(result).getIgnoredVirusFiles());
        result.findViewById(R.id.tv_ignored_issues).performClick();
        Activity ignored = Screens.next(result);
        assertTrue(ignored instanceof IgnoreIssuesActivity);
        RecyclerView issues = ignored.findViewById(R.id.recycler_view);
        // The ignored-issues list fills after the screen opens, so the test waits for its one row.
        await(() -> issues.getAdapter().getItemCount() == 1);
        row(issues, 0).itemView.findViewById(R.id.tv_ignore).performClick();
        confirm();
        assertEquals(0, issues.getAdapter().getItemCount());
        // Restoring moves the path out of the ignored list and back into the stored virus files.
        assertTrue(AppPreferences.getInstance(ignored).getIgnoredVirusFiles().isEmpty());
        assertEquals(Collections.singletonList(again.getPath()), AppPreferences.getInstance(ignored).getVirusFiles());
        // Deleted so that the scan after the update finds only the new file, since again.bin would
        // still match the old row.
        again.delete();

        // The update screen fetches a newer dataset from a local server; the next scan uses it.
        File fresh = write("Download/fresh.bin", "only the new rows know me");
        // Port 0 lets the system pick a free port, and the base URL is built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        // The config's one value is itself a JSON string, hence the double escaping; it carries
        // DB_VERSION 2 and a DOWNLOAD_URL that points back at this server.
        serve("/config.json", "{\"lanreno_mos_dataset_update\":"
                + "\"{\\\"DB_VERSION\\\":2,\\\"DOWNLOAD_URL\\\":\\\"" + base + "/db_vps.dat\\\"}\"}");
        // A comment line, then one hash,name row for fresh.bin; after the update the table holds 2
        // rows, the earlier Test.Known one plus this one.
        serve("/db_vps.dat", "# signatures\n" + sha256(Files.readAllBytes(fresh.toPath())) + ",Test.New\n");
        server.start();
        // The remote config reads its source from this system property, which tearDown clears.
        System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, base + "/config.json");

        // The update entry sits in the navigation menu, so the menu is opened first.
        main.findViewById(R.id.nav_menu).performClick();
        Screens.idle();
        main.findViewById(R.id.ll_virus_update).performClick();
        Activity update = Screens.next(main);
        assertTrue(update instanceof VirusDatabaseUpdateActivity);
        View check = update.findViewById(R.id.tv_check_for_update);
        // The button is disabled while the update runs and enabled again when it ends, so waiting
        // on isEnabled waits for the fetch and the import.
        check.performClick();
        assertFalse(check.isEnabled());
        await(check::isEnabled);
        assertEquals("2", AppPreferences.getInstance(update).getVpsConfig().getDB_VERSION());
        assertEquals(2, db.dataSetDao().getAll().size());

        // Only fresh.bin is found: infected.bin and again.bin are gone, and clean.txt matches no
        // row.
        result = scan(main);
        list = result.findViewById(R.id.rv_virus);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(fresh.getName(), ((TextView) row(list, 0).itemView.findViewById(R.id.tv_file_name)).getText().toString());
    }

    @Test
    public void infectedAppIsOfferedForUninstallAndLeavesTheListOnceGone() throws Exception {
        // The apk only needs known bytes on disk; its hash is what gets stored and matched.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trojan.apk");
        Files.write(apk.toPath(), "trojan apk bytes".getBytes(StandardCharsets.UTF_8));
        DataSetModel row = new DataSetModel();
        row.setCodeSha256(sha256(Files.readAllBytes(apk.toPath())));
        row.setNameVirus("Test.Trojan");
        SecurityDatabase db = SecurityDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.dataSetDao().insertAll(Collections.singletonList(row));
        PackageInfo trojan = InstalledApps.install("com.example.trojan", "Free Torch", apk.getPath(), true);

        DeepScanResultActivity result = scan(Screens.next(Screens.launch()));
        // The scan records the installed app's apk hash under its package name.
        assertEquals(row.getCodeSha256(), db.shaAppDao().findByPackageName(trojan.packageName).getShaKey());
        RecyclerView list = result.findViewById(R.id.rv_virus);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = row(list, 0);
        // App rows show the app's label in the file-name view.
        assertTrue(((TextView) holder.itemView.findViewById(R.id.tv_file_name)).getText().toString().contains("Free Torch"));

        holder.itemView.findViewById(R.id.txt_resolve).performClick();
        confirm();
        // Resolving an infected app does not delete a file; it asks the system to uninstall the
        // package.
        Intent uninstall = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.trojan", uninstall.getDataString());

        // Back from the uninstall screen with the app still there: the row stays.
        Shadows.shadowOf(result).receiveResult(uninstall, Activity.RESULT_CANCELED, null);
        assertEquals(1, list.getAdapter().getItemCount());
        // Once the package is gone, an OK result drops the row and empties the stored virus
        // packages.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(trojan.packageName);
        Shadows.shadowOf(result).receiveResult(uninstall, Activity.RESULT_OK, null);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(AppPreferences.getInstance(result).getVirusPackages().isEmpty());
    }

    @Test
    public void headerCountsTheRowsLeftAfterAFileIsResolved() throws Exception {
        // The apk and both Download files share these bytes, so one stored hash flags three rows:
        // one app and two files.
        byte[] bad = "trojan apk bytes".getBytes(StandardCharsets.UTF_8);
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trojan.apk");
        Files.write(apk.toPath(), bad);
        File first = write("Download/first.bin", "trojan apk bytes");
        write("Download/second.bin", "trojan apk bytes");
        DataSetModel row = new DataSetModel();
        row.setCodeSha256(sha256(bad));
        row.setNameVirus("Test.Trojan");
        SecurityDatabase.getInstance(RuntimeEnvironment.getApplication()).dataSetDao().insertAll(Collections.singletonList(row));
        InstalledApps.install("com.example.trojan", "Free Torch", apk.getPath(), true);

        DeepScanResultActivity result = scan(Screens.next(Screens.launch()));
        RecyclerView list = result.findViewById(R.id.rv_virus);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row order is not assumed: the loop finds first.bin by name and resolves that row.
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = row(list, i);
            if (first.getName().equals(((TextView) holder.itemView.findViewById(R.id.tv_file_name)).getText().toString())) {
                holder.itemView.findViewById(R.id.txt_resolve).performClick();
                break;
            }
        }
        confirm();
        // Two rows remain, and the header shows the plural resource's text for a count of 2.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(result.getResources().getQuantityString(R.plurals.n, 2, 2),
                ((TextView) result.findViewById(R.id.tv_status)).getText().toString());
    }

    /**
     * Registers a handler that answers requests on path with status 200, the body's UTF-8 byte
     * length and the body; closing the stream ends the exchange.
     */
    private void serve(String path, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }
}
