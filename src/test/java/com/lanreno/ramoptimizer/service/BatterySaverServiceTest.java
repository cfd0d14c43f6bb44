/*
 * Checks that the battery saver service applies the savers the user opted into only once the
 * charge falls below half. The first test opts into sync, screen-off and ringer savers, opens the
 * battery feature from the main screen and builds the service from the intent that screen starts.
 * It then advances main-looper time at 60 % and at 45 %. The second test starts and destroys the
 * service at once and checks that its pending work changes nothing.
 */
package com.lanreno.ramoptimizer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import com.lanreno.ramoptimizer.BoostDevice;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.customdashboard.DashBoardFunctions;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverServiceTest {

    @Test
    public void belowHalfBatteryTheOptedInSaversAreApplied() throws Exception {
        Activity main = BoostDevice.mainScreen();
        AppPreferences preferences = AppPreferences.getCachedInstance();
        preferences.setManagerBatterySync(true);
        preferences.setManagerBatteryScreenOff(true);
        preferences.setManagerBatteryRingerMode(true);
        ContentResolver.setMasterSyncAutomatically(true);
        BoostDevice.battery(60, 300);

        DashBoardFunctions.openFunction(main, ResultType.BATTERY);
        // Advances to the screen the battery feature started; that screen starts the service.
        Screens.next(main);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        // Builds the service from the same intent so it gets the extras the app sent;
        // startCommand(0, 1) passes no flags and start id 1.
        BatterySaverService service = Robolectric.buildService(BatterySaverService.class, started).create().startCommand(0, 1).get();
        assertNotNull(Shadows.shadowOf(service).getLastForegroundNotification());

        // At 60 % nothing is switched off; at 45 % the next check applies the savers once.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        BoostDevice.battery(45, 300);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        // 300000 ms is a five-minute screen-off timeout.
        assertEquals(300000, Settings.System.getInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, ((AudioManager) service.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        // The sync and screen-off opt-ins are cleared once applied, which keeps a later check from
        // applying them again.
        assertFalse(preferences.isManagerBatterySync());
        assertFalse(preferences.isManagerBatteryScreenOff());
    }

    @Test
    public void aStoppedSaverSwitchesNothingOff() throws Exception {
        BoostDevice.mainScreen();
        AppPreferences.getCachedInstance().setManagerBatterySync(true);
        ContentResolver.setMasterSyncAutomatically(true);
        BoostDevice.battery(45, 300);

        // Destroyed right after start, before any delayed check has run.
        Robolectric.buildService(BatterySaverService.class).create().startCommand(0, 1).destroy();
        // Twenty seconds of looper time would run any check still pending, and at 45 % such a
        // check would turn sync off.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        assertTrue(AppPreferences.getCachedInstance().isManagerBatterySync());
    }
}
