/*
 * Drives the battery saver from the main screen's dashboard entry through its scan, result and
 * solving screens, with one installed app marked as running and the battery set through
 * BoostDevice. The count shown on the result screen and the count passed on at the end must both
 * be that one app, and it must be the app that gets stopped.
 */
package com.lanreno.ramoptimizer.feature.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lanreno.ramoptimizer.BoostDevice;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.customdashboard.DashBoardFunctions;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.feature.result.scan.ScanResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostDevice.ProcessMemory.class)
public class BatterySaverActivityTest {

    @Test
    public void batterySaverStopsTheRunningApps() throws Exception {
        BoostDevice.install("com.video.three", "Video Three");
        BoostDevice.running("com.video.three");
        BoostDevice.battery(40, 300);
        Activity main = BoostDevice.mainScreen();
        DashBoardFunctions.openFunction(main, ResultType.BATTERY);
        Activity scan = Screens.next(main);
        assertTrue(scan instanceof BatterySaverActivity);

        Activity result = BoostDevice.awaitNext(scan);
        assertTrue(result instanceof ScanResultActivity);
        // With one running app, the result screen counts one.
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_app_result)).getText().toString());
        result.findViewById(R.id.bt_hibernate_now).performClick();

        // The hibernate click starts the solving screen.
        Activity solving = Screens.next(result);
        assertTrue(solving instanceof BatterySaverSolvingActivity);
        assertEquals("com.video.three", BoostDevice.lastStopped());
        Activity done = BoostDevice.awaitNext(solving);
        // The final screen receives the stopped count as a string extra.
        assertEquals("1", done.getIntent().getStringExtra("extra_number_result"));
    }
}
