/*
 * Checks that the dashboard's launch points open the right screens. Every toolkit row is clicked
 * in turn and the next started activity is recorded by name. The app manager entry is checked with
 * all-files access denied, and the premium entry with a user the gate counts as premium. Results
 * come from Robolectric's record of started activities rather than from running the screens.
 */
package com.lanreno.ramoptimizer.feature.customdashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AppOpsManager;
import android.os.Environment;
import android.os.Process;
import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanreno.ramoptimizer.BoostDevice;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashBoardFunctionsTest {

    @Test
    public void everyToolkitRowOpensItsScreen() throws Exception {
        // Registers the external storage path as an external directory before the main screen is
        // built.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        Activity main = BoostDevice.mainScreen();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.nav_toolkit);
        Screens.idle();
        RecyclerView tools = main.findViewById(R.id.rv_toolkit);
        tools.measure(0, 0);
        // A 6000-pixel-tall layout gives all fourteen rows a view holder; a shorter one could
        // leave later positions null.
        tools.layout(0, 0, 1080, 6000);

        List<String> opened = new ArrayList<>();
        for (int i = 0; i < tools.getAdapter().getItemCount(); i++) {
            tools.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Each click is paired with one read of the started-activity queue, so a row that
            // started no activity, or two, would shift every later name.
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            // The greedy pattern strips everything up to the last dot, leaving the simple class
            // name.
            opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals(Arrays.asList("JunkCleanerActivity", "RabbitRamActivity", "BatterySaverActivity", "DeepCleanActivity",
                "DeepScanActivity", "AutoCleanSettingsActivity", "PhotoOptimizeActivity", "AppManagerActivity",
                "MediaManagerActivity", "SocialCleanerActivity", "CloudTransferActivity", "GameBoostActivity",
                "CpuCoolerActivity", "ForceStopActivity"), opened);
    }

    @Test
    public void appManagerAsksForFileAccessFirstAndPremiumOpensNothingForAPremiumUser() throws Exception {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        Activity main = BoostDevice.mainScreen();
        // Sets the all-files-access app op to ignored for this app's uid and package.
        Shadows.shadowOf(main.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                Process.myUid(), main.getPackageName(), AppOpsManager.MODE_IGNORED);
        // Drops activities started while the main screen opened, so the read below returns the one
        // openFunction started.
        Shadows.shadowOf(main).clearNextStartedActivities();

        // A false return comes with the all-files-access settings screen being started instead of
        // the app manager.
        assertFalse(DashBoardFunctions.openFunction(main, ResultType.APP_MANAGER));
        Intent asked = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.getAction());

        // The premium gate reads as premium: no purchase screen opens.
        DashBoardFunctions.openFunction(main, ResultType.PREMIUM);
        // Null means no activity was started at all.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }
}
