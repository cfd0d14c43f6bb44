/*
 * Covers the app manager's user-apps tab and its APK tab. Apps are installed through
 * InstalledApps, and the manager is reached either from the deep-clean screen's app-data button or
 * by starting it directly. Lists are read back by laying them out and collecting one text view per
 * row. The tests tick rows, press the shared action button and check the uninstall intent or the
 * file deletion. They then send package-removed and package-added broadcasts and check that the
 * list follows them, including after a re-sort; RxJava plugins are reset after each test.
 */
package com.lanreno.ramoptimizer.libsimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.InstalledApps;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** App manager: the user apps tab from installed packages, uninstall, package-removed broadcast. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.freshDevice();
    }

    /**
     * Lays the list out in a 1000 by 4000 box so its rows exist, then gathers the text of the
     * given view id from each child in order; children without that view are skipped, and rows
     * outside the box are not counted.
     */
    private static List<String> texts(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                out.add(view.getText().toString());
            }
        }
        return out;
    }

    @After
    public void restoreSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void listsUserAppsUninstallsTheTickedOneAndDropsItWhenRemoved() throws Exception {
        // The three figures after the flags add up to the size shown: 5, 7 and 1 million bytes
        // give "13 MB", and 50, 70 and 1 million give "121 MB".
        InstalledApps.install("com.example.notes", "Notes", 0, 5_000_000, 7_000_000, 1_000_000);
        InstalledApps.install("com.example.maps", "Maps", 0, 50_000_000, 70_000_000, 1_000_000);
        // Flagged as a system app, Settings stays out of the user-apps list.
        InstalledApps.install("com.android.settings", "Settings", android.content.pm.ApplicationInfo.FLAG_SYSTEM,
                9_000_000, 1_000_000, 0);

        Activity deep = Screens.open(ResultType.DEEP_CLEAN);
        deep.findViewById(R.id.btn_cleaner_app_data).performClick();
        Activity manager = Screens.next(deep);
        assertTrue(manager instanceof AppManagerActivity);

        RecyclerView users = manager.findViewById(R.id.rv_app_list);
        // Rows come in name order here: Maps before Notes, and later Chat before Notes although
        // Chat is the smaller app.
        assertEquals(List.of("Maps", "Notes"), texts(users, R.id.item_app_list_name));
        assertEquals(List.of("121 MB", "13 MB"), texts(users, R.id.item_app_list_size));

        // Tick Maps and press the action button: the system is asked to uninstall exactly it.
        users.getChildAt(1).findViewById(R.id.chk_checkbox).performClick();
        Screens.idle();
        manager.findViewById(R.id.bt_menu_option).performClick();
        Screens.idle();
        // Exactly one activity is requested: a delete intent for the maps package, with no second
        // one for Notes.
        Intent uninstall = Shadows.shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("com.example.maps", uninstall.getData().getSchemeSpecificPart());
        assertEquals(null, Shadows.shadowOf(manager).getNextStartedActivity());

        // The package leaves the package manager before the broadcast, as on a device, and the
        // screen then drops its row.
        Shadows.shadowOf(app.getPackageManager()).deletePackage("com.example.maps");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.example.maps", null)));
        Screens.idle();
        assertEquals(List.of("Notes"), texts(users, R.id.item_app_list_name));

        // An install reloads the list from a new scan: the new app shows, the removed one stays gone.
        InstalledApps.install("com.example.chat", "Chat", 0, 1_000_000, 1_000_000, 0);
        // The open screen's storage service keeps its own figures here: it gets the new app's too.
        UUID volume = UUID.fromString(app.getSystemService(StorageManager.class).getPrimaryStorageVolume().getUuid());
        // Copies the figures the application's storage stats service holds for the new package
        // into the open screen's own service, keyed by the primary volume's UUID and this user.
        Shadows.shadowOf(manager.getSystemService(StorageStatsManager.class)).addStorageStats(volume, "com.example.chat",
                Process.myUserHandle(), app.getSystemService(StorageStatsManager.class)
                        .queryStatsForPackage(volume, "com.example.chat", Process.myUserHandle()));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.chat", null)));
        Screens.idle();
        // Chat shows up ahead of Notes, and Maps does not come back from the new scan.
        assertEquals(List.of("Chat", "Notes"), texts(users, R.id.item_app_list_name));
    }

    @Test
    public void aRemovedAppStaysGoneWhenTheListIsSortedAgain() throws Exception {
        InstalledApps.install("com.example.notes", "Notes", 0, 5_000_000, 7_000_000, 1_000_000);
        InstalledApps.install("com.example.maps", "Maps", 0, 50_000_000, 70_000_000, 1_000_000);
        // Started directly, without passing through the deep-clean screen.
        Activity manager = Screens.start(new Intent(app, AppManagerActivity.class));
        RecyclerView users = manager.findViewById(R.id.rv_app_list);
        assertEquals(List.of("Maps", "Notes"), texts(users, R.id.item_app_list_name));

        Shadows.shadowOf(app.getPackageManager()).deletePackage("com.example.maps");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.example.maps", null)));
        Screens.idle();
        ((unnamed.AppListAdapter) users.getAdapter()).sortBy(com.zaldevel.appamanger.SortOrder.SIZE);
        assertEquals(List.of("Notes"), texts(users, R.id.item_app_list_name));
    }

    @Test
    public void apkTabDeletesOnlyTheTickedApk() throws Exception {
        // Both archives go in the Download folder of external storage.
        java.io.File dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        java.io.File first = new java.io.File(dir, "first.apk");
        java.io.File second = new java.io.File(dir, "second.apk");
        // The resource package aapt built for this app is a well-formed archive to scan.
        java.nio.file.Files.copy(java.nio.file.Paths.get("target/resources.ap_"), first.toPath());
        java.nio.file.Files.copy(java.nio.file.Paths.get("target/resources.ap_"), second.toPath());
        // Appending 4096 zero bytes makes second.apk larger than first.apk, which fixes their
        // order in the tab.
        java.nio.file.Files.write(second.toPath(), new byte[4096], java.nio.file.StandardOpenOption.APPEND);
        InstalledApps.install("com.example.notes", "Notes", 0, 5_000_000, 7_000_000, 1_000_000);

        Activity manager = Screens.start(new Intent(app, AppManagerActivity.class));
        ((androidx.viewpager.widget.ViewPager) manager.findViewById(R.id.am_view_pager)).setCurrentItem(2);
        Screens.idle();
        androidx.fragment.app.Fragment tab = null;
        // The tab is found among the manager's fragments by type; if more than one matched, the
        // last would be kept.
        for (androidx.fragment.app.Fragment f : ((AppManagerActivity) manager).getSupportFragmentManager().getFragments()) {
            if (f instanceof unnamed.ApkFilesFragment) tab = f;
        }
        RecyclerView apks = tab.getView().findViewById(R.id.rv_app_list);
        // The scan runs on its own thread and reports through the main looper.
        for (int i = 0; i < 200 && apks.getAdapter().getItemCount() < 2; i++) {
            // Up to 200 rounds of a 10 ms sleep plus idling, about two seconds, wait for both
            // archives to be listed.
            Thread.sleep(10);
            Screens.idle();
        }
        assertEquals(2, apks.getAdapter().getItemCount());
        apks.measure(0, 0);
        apks.layout(0, 0, 1000, 4000);
        // Largest first: the second row is first.apk.
        apks.getChildAt(1).findViewById(R.id.iv_apk_check).performClick();
        Screens.idle();
        manager.findViewById(R.id.bt_menu_option).performClick();
        Screens.idle();

        // Only the ticked, smaller archive is deleted, and its row leaves the tab.
        assertTrue(!first.exists());
        assertTrue(second.exists());
        assertEquals(1, apks.getAdapter().getItemCount());
    }
}
