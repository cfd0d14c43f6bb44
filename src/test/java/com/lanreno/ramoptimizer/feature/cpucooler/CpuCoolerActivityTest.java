/*
 * Walks the CPU cooler flow on a simulated device with one running app and a set battery reading.
 * The dashboard opens the scan, which moves on to a result screen showing a temperature and the
 * app list. Cooling down stops that app and reaches a result screen tagged with the CPU type, and
 * a second open soon after goes straight to the solving screen flagged as solved. The other test
 * feeds both units through the intent and checks that the unit toggle survives a new instance.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.BoostDevice;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.customdashboard.DashBoardFunctions;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostDevice.ProcessMemory.class)
public class CpuCoolerActivityTest {

    @Test
    public void cpuCoolerShowsTheBatteryTemperatureAndStopsTheApps() throws Exception {
        BoostDevice.install("com.maps.four", "Maps Four");
        BoostDevice.running("com.maps.four");
        // The second value is in tenths of a degree, 365 for 36.5 °C; no assert here reads the
        // first.
        BoostDevice.battery(80, 365);
        Activity main = BoostDevice.mainScreen();
        DashBoardFunctions.openFunction(main, ResultType.CPU);
        Activity scan = Screens.next(main);
        assertTrue(scan instanceof CpuCoolerActivity);

        Activity result = BoostDevice.awaitNext(scan);
        assertTrue(result instanceof CpuCoolerScanResultActivity);
        // 36.5 °C from the battery plus the screen's 2 to 5 degrees.
        String shown = ((TextView) result.findViewById(R.id.tv_temperature)).getText().toString();
        assertTrue(shown, shown.endsWith("°C"));
        float degrees = Float.parseFloat(shown.replace("°C", ""));
        // Inclusive bounds: 36.5 + 2 = 38.5 and 36.5 + 5 = 41.5. The message argument prints the
        // shown text if the check fails.
        assertTrue(shown, degrees >= 38.5f && degrees <= 41.5f);
        assertEquals(1, ((RecyclerView) result.findViewById(R.id.rv_app)).getAdapter().getItemCount());
        result.findViewById(R.id.bt_cool_down).performClick();

        Activity solving = Screens.next(result);
        assertTrue(solving instanceof CpuCoolerSolvingActivity);
        assertEquals("com.maps.four", BoostDevice.lastStopped());
        Activity done = BoostDevice.awaitNext(solving);
        assertEquals(ResultType.CPU, done.getIntent().getSerializableExtra("extra_type_result"));

        // For the next 30 minutes the cooler shows its cooled state without scanning.
        DashBoardFunctions.openFunction(main, ResultType.CPU);
        // Two hops: first the activity main starts, then the one that activity starts, which here
        // must be the solving screen.
        Activity cooled = Screens.next(Screens.next(main));
        assertTrue(cooled instanceof CpuCoolerSolvingActivity);
        assertTrue(cooled.getIntent().getBooleanExtra("extra_solved", false));
    }

    @Test
    public void unitButtonSwitchesToFahrenheitAndIsRemembered() throws Exception {
        Activity main = BoostDevice.mainScreen();
        // Both strings are handed in ready-made, 40 °C being 104 °F, so this test checks only
        // which one is shown, not the conversion.
        Intent intent = new Intent(main, CpuCoolerScanResultActivity.class)
                .putExtra("extra_temperature_c", "40.0°C")
                .putExtra("extra_temperature_f", "104.0°F");
        Activity result = Screens.start(intent);
        TextView temperature = result.findViewById(R.id.tv_temperature);
        assertEquals("40.0°C", temperature.getText().toString());
        result.findViewById(R.id.bt_change_unit).performClick();
        assertEquals("104.0°F", temperature.getText().toString());

        // A new instance from the same intent shows Fahrenheit without a tap, so the chosen unit
        // is stored outside the activity.
        Activity reopened = Screens.start(intent);
        assertEquals("104.0°F", ((TextView) reopened.findViewById(R.id.tv_temperature)).getText().toString());
    }
}
