/*
 * Robolectric tests for the force-stop flow, opened from the Toolkit tab with process memory
 * shadowed by BoostDevice.ProcessMemory. openPicker navigates to ForceStopActivity and waits for
 * its rows. The tests then start a stop run and follow it through ForceStopCleanActivity, the
 * PowerBoostCleanView window overlay, the app details intent and the result screen launched from
 * main. One test recreates the clean screen partway through the run to show the result still
 * arrives. Another checks that every listed app shows a nonzero memory figure.
 */
package com.zaldevel.batterymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanreno.ramoptimizer.BoostDevice;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.result.ResultAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import android.os.Looper;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostDevice.ProcessMemory.class)
public class ForceStopActivityTest {

    /** Opens the picker from the Toolkit tab's last row, the power boost, and waits for its rows. */
    private static Activity openPicker(Activity main, int rows) throws Exception {
        ((BottomNavigationView) main.findViewById(com.lanreno.ramoptimizer.R.id.bottom_navigation))
                .setSelectedItemId(com.lanreno.ramoptimizer.R.id.nav_toolkit);
        // Selecting the tab posts fragment work, and idling lets the toolkit list appear before it
        // is read.
        Screens.idle();
        RecyclerView tools = main.findViewById(com.lanreno.ramoptimizer.R.id.rv_toolkit);
        // Measuring and laying out at a tall size gives every row, the last included, a view
        // holder. Without this, findViewHolderForAdapterPosition returns null.
        tools.measure(0, 0);
        tools.layout(0, 0, 1080, 6000);
        tools.findViewHolderForAdapterPosition(tools.getAdapter().getItemCount() - 1).itemView.performClick();
        Activity picker = Screens.next(main);
        assertTrue(picker instanceof ForceStopActivity);
        ListView apps = picker.findViewById(R.id.item_apps);
        // The list fills in the background. The loop waits up to 100 rounds of 10 ms sleep plus an
        // idle, then requires exactly the expected count.
        for (int i = 0; i < 100 && apps.getAdapter().getCount() < rows; i++) {
            Thread.sleep(10);
            Screens.idle();
        }
        assertEquals(rows, apps.getAdapter().getCount());
        return picker;
    }

    @Test
    public void forceStopStopsTheCheckedAppUnderItsOverlay() throws Exception {
        BoostDevice.install("com.music.five", "Music Five");
        BoostDevice.running("com.music.five");
        Activity main = BoostDevice.mainScreen();
        Activity picker = openPicker(main, 1);
        // The booster button starts the clean screen for the checked app.
        picker.findViewById(R.id.bt_booster).performClick();

        Activity clean = Screens.next(picker);
        assertTrue(clean instanceof ForceStopCleanActivity);
        Context app = RuntimeEnvironment.getApplication();
        // The overlay is a window added through the window manager, not one of the activity's
        // views, so the test searches the shadow's list of added views for it.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View overlay = null;
        for (View window : windows) {
            if (window instanceof PowerBoostCleanView) overlay = window;
        }
        assertTrue(overlay != null);

        // The task opens the app's details page, waits 3 s and 1 s more, then the main screen shows the count.
        Intent details = null;
        Intent result = null;
        // Runs up to 200 rounds of 100 ms looper time plus 50 ms of real sleep. An intent without
        // a component is the implicit details-page request; one with a component is the result
        // screen.
        for (int i = 0; i < 200 && result == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent() == null) details = next;
            if (next != null && next.getComponent() != null) result = next;
            Thread.sleep(50);
        }
        assertEquals("package:com.music.five", details.getDataString());
        assertEquals(ResultAdActivity.class.getName(), result.getComponent().getClassName());
        // One app was stopped, and the count is passed as the string "1".
        assertEquals("1", result.getStringExtra("extra_number_result"));
        assertEquals("1/1 apps stopped", ((TextView) overlay.findViewById(R.id.txt_boosted_app_count)).getText().toString());
        assertTrue(clean.isFinishing());
    }

    @Test
    public void aScreenRecreatedWhileStoppingStillFinishesWithTheCount() throws Exception {
        BoostDevice.install("com.music.five", "Music Five");
        BoostDevice.running("com.music.five");
        Activity main = BoostDevice.mainScreen();
        Activity picker = openPicker(main, 1);
        picker.findViewById(R.id.bt_booster).performClick();
        // Built by hand from the intent the picker started, so the controller can recreate the
        // activity below.
        ActivityController<ForceStopCleanActivity> clean = Robolectric.buildActivity(ForceStopCleanActivity.class,
                Shadows.shadowOf(picker).getNextStartedActivity()).setup();
        // 600 ms of looper time moves the run on to working on the app before the rotation
        // happens.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // Rotated while the task works on the app: the new screen ends the run as the first would.
        clean.recreate();
        Intent result = null;
        for (int i = 0; i < 200 && result == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent() != null) result = next;
            Thread.sleep(50);
        }
        assertEquals("1", result.getStringExtra("extra_number_result"));
        assertTrue(clean.get().isFinishing());
    }

    @Test
    public void everyRunningAppInThePickerShowsItsMemory() throws Exception {
        String[] packages = {"com.chat.one", "com.music.two", "com.maps.three"};
        for (String pkg : packages) BoostDevice.install(pkg, pkg);
        BoostDevice.running(packages);
        ListView apps = openPicker(BoostDevice.mainScreen(), 3).findViewById(R.id.item_apps);
        for (int i = 0; i < 3; i++) {
            // getView with no recycled view inflates each row directly, so its memory text can be
            // read without a layout pass.
            TextView ram = apps.getAdapter().getView(i, null, apps).findViewById(R.id.tv_ram_usage);
            assertNotEquals("0 B", ram.getText().toString());
        }
    }
}
