/*
 * Opens the notify-alert settings from the menu and checks that the charging and uninstall toggles
 * start on and that the charging alert is posted. It then turns both off and checks the
 * preferences, that the battery receiver stops posting the charging alert, and that a newly
 * started settings screen shows the stored states. Low battery stays on in preferences, and both
 * it and app install still show on in the second screen.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.menu.MenuFragmentTest;
import com.lanreno.ramoptimizer.service.alarm.BootReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The four alert toggles: kept across screens and obeyed by the battery receiver. */
@RunWith(RobolectricTestRunner.class)
public class NotifyAlertSettingActivityTest {

    private Context context;
    private AppPreferences preferences;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = Screens.freshInstall();
        preferences.setPolicyAccepted(true);
    }

    /**
     * Cancels all notifications first, so the check sees only what this one power-connected intent
     * posts.
     */
    private boolean chargingAlertPosted() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.cancelAll();
        // The receiver's onReceive is called directly, with no broadcast, so the check needs no
        // idling.
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_POWER_CONNECTED));
        // True only when something was posted under id 2210, the id the alert is read under.
        return Shadows.shadowOf(manager).getNotification(2210) != null;
    }

    @Test
    public void togglesPersistAndReceiverObeysThem() throws Exception {
        Activity settings = MenuFragmentTest.openRow(MenuFragmentTest.openMenu(), R.id.ll_notify_alert);
        assertTrue(settings instanceof NotifyAlertSettingActivity);
        CompoundButton charging = settings.findViewById(R.id.toggle_charging_battery);
        CompoundButton uninstall = settings.findViewById(R.id.toggle_app_uninstall);
        // On a fresh install the charging toggle starts checked and the receiver posts the alert.
        assertTrue(charging.isChecked());
        assertTrue(chargingAlertPosted());

        // Each click flips a toggle and writes its new value to preferences at once, with no
        // separate save step.
        charging.performClick();
        uninstall.performClick();
        assertFalse(preferences.isAlertChargingBatteryEnabled());
        assertFalse(preferences.isAlertUninstallAppEnabled());
        assertTrue(preferences.isAlertLowBatteryEnabled());
        assertFalse(chargingAlertPosted());

        // A new instance reads the toggles back from preferences, not from the first screen's
        // views.
        Activity again = Screens.start(new Intent(context, NotifyAlertSettingActivity.class));
        assertFalse(((CompoundButton) again.findViewById(R.id.toggle_charging_battery)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.toggle_app_uninstall)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.toggle_low_battery)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.toggle_app_install)).isChecked());
    }
}
