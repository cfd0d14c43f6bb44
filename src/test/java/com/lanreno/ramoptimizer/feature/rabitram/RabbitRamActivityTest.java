/*
 * Drives the RAM boost flow on a BoostDevice with chosen installed and running apps, with the
 * BoostDevice.ProcessMemory shadow installed. From the main screen's RAM function,
 * RabbitRamActivity scans and ScanResultActivity lists the running apps. Hibernating the ticked
 * apps goes through RabbitRamSolvingActivity, and BoostDevice records the last stopped package. A
 * boost marks AppPreferences as boosted recently, which makes the next run skip the scan.
 * awaitNext waits for each screen to move on to the next.
 */
package com.lanreno.ramoptimizer.feature.rabitram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.BoostDevice;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.customdashboard.DashBoardFunctions;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.feature.result.scan.ScanResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostDevice.ProcessMemory.class)
public class RabbitRamActivityTest {

    @Test
    public void ramBoostStopsTheChosenRunningApp() throws Exception {
        BoostDevice.install("com.game.one", "Game One");
        BoostDevice.install("com.chat.two", "Chat Two");
        // Both apps are reported as running, so the scan lists two.
        BoostDevice.running("com.game.one", "com.chat.two");
        Activity main = BoostDevice.mainScreen();
        DashBoardFunctions.openFunction(main, ResultType.RAM);
        Activity scan = Screens.next(main);
        assertTrue(scan instanceof RabbitRamActivity);

        Activity result = BoostDevice.awaitNext(scan);
        assertTrue(result instanceof ScanResultActivity);
        assertEquals("2", ((TextView) result.findViewById(R.id.tv_app_result)).getText().toString());
        RecyclerView rows = result.findViewById(R.id.rv_app);
        // Robolectric does no layout here on its own. Measuring and laying out at 1080 × 1920
        // makes the RecyclerView create the row view holders read below.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Untick the first row: only the other app is hibernated.
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        String untouched = ((TextView) first.findViewById(R.id.tv_app_name)).getText().toString();
        first.performClick();
        result.findViewById(R.id.bt_hibernate_now).performClick();

        Activity solving = Screens.next(result);
        assertTrue(solving instanceof RabbitRamSolvingActivity);
        Activity done = BoostDevice.awaitNext(solving);
        assertEquals("1", done.getIntent().getStringExtra("extra_number_result"));
        // Row order is not fixed, so the expected stopped package is chosen from the unticked
        // row's name.
        assertEquals(untouched.equals("Game One") ? "com.chat.two" : "com.game.one", BoostDevice.lastStopped());
    }

    @Test
    public void nothingRunningCountsAsBoostedAndARecentBoostSkipsTheScan() throws Exception {
        // With no app running, the scan has nothing to list.
        BoostDevice.running();
        Activity main = BoostDevice.mainScreen();
        DashBoardFunctions.openFunction(main, ResultType.RAM);
        // awaitNext on the scan screen yields the solved screen directly, without the result list.
        Activity solved = BoostDevice.awaitNext(Screens.next(main));
        assertTrue(solved instanceof RabbitRamSolvingActivity);
        assertTrue(solved.getIntent().getBooleanExtra("extra_solved", false));
        assertTrue(AppPreferences.getCachedInstance().isBoostedRecently());
        // Once its window is shown (Robolectric leaves windows hidden until the window manager says
        // so), the solved screen plays its animation to the end and goes on to the result.
        ReflectionHelpers.callInstanceMethod(solved.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        assertEquals(ResultType.RAM, BoostDevice.awaitNext(solved).getIntent().getSerializableExtra("extra_type_result"));

        // Within the recent window the next run opens the solved screen at once, without a scan.
        BoostDevice.install("com.game.one", "Game One");
        BoostDevice.running("com.game.one");
        DashBoardFunctions.openFunction(main, ResultType.RAM);
        Activity again = Screens.next(main);
        // The scan screen finishes at once and hands over to the solved screen, even though an app
        // is now running.
        assertTrue(again.isFinishing());
        Intent next = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(RabbitRamSolvingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_solved", false));
        // No app has been stopped in this test, since both runs skipped hibernation.
        assertNull(BoostDevice.lastStopped());
    }

    @Test
    public void leavingDuringTheScanClosesTheScreen() throws Exception {
        BoostDevice.mainScreen();
        ActivityController<RabbitRamActivity> scan = Robolectric.buildActivity(RabbitRamActivity.class).setup();
        // Back during the scan, followed by the rest of the lifecycle, must still let the activity
        // reach the destroyed state.
        scan.get().onBackPressed();
        scan.pause().stop().destroy();
        assertTrue(scan.get().isDestroyed());
    }
}
