/*
 * Drives the auto clean settings screen and checks its effect on AppPreferences and on the
 * scheduled alarm. The first test reaches the screen from the toolkit tab and turns auto clean on
 * with a 24-hour interval. It checks the saved period and the AlarmManager entry aimed at
 * AutoCleanAlarmReceiver, then switches to 72 hours. It reopens the screen to see the saved
 * choices and turns auto clean off. The second test checks that reopening the screen leaves the
 * stored next trigger time unchanged.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.service.alarm.autoclean.AutoCleanAlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AutoCleanSettingsTest {

    @Test
    public void toolkitAutoCleanSavesChoicesAndSchedulesTheAlarm() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = Screens.returningUser();

        Activity main = Screens.next(Screens.launch());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_toolkit);
        // Lets the tab switch run on the main looper before the toolkit list is read.
        Screens.idle();
        RecyclerView tools = main.findViewById(R.id.rv_toolkit);
        // Measure specs of 0 are UNSPECIFIED. The layout into a 1080×5000 box then creates the
        // rows as children so that their names can be read.
        tools.measure(0, 0);
        tools.layout(0, 0, 1080, 5000);
        for (int i = 0; i < tools.getChildCount(); i++) {
            TextView name = tools.getChildAt(i).findViewById(R.id.tv_tool_name);
            if ("Auto Clean".contentEquals(name.getText())) {
                tools.getChildAt(i).performClick();
            }
        }
        Activity settings = Screens.next(main);
        assertTrue(settings instanceof AutoCleanSettingsActivity);

        settings.findViewById(R.id.rb_24h).performClick();
        settings.findViewById(R.id.sw_enable_auto_clean).performClick();
        settings.findViewById(R.id.sw_apk).performClick();
        settings.findViewById(R.id.sw_noti_after_auto_clean).performClick();
        // 24 hours is 86,400,000 ms, the period the 24h button is expected to store.
        long day = TimeUnit.HOURS.toMillis(24);
        assertTrue(prefs.isAutoClean());
        assertEquals(day, prefs.getPeriodTimeAutoClean());
        // Robolectric keeps alarms per AlarmManager instance: read the screen's own.
        ShadowAlarmManager.ScheduledAlarm alarm =
                Shadows.shadowOf(settings.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(AutoCleanAlarmReceiver.class.getName(),
                Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The trigger must fall within a minute of now plus one day, which allows for the time the
        // test takes between scheduling and this check.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - (System.currentTimeMillis() + day)) < 60_000);

        // Another interval while auto clean is on moves the alarm to it.
        settings.findViewById(R.id.rb_72h).performClick();
        // 72 hours is 3 × 86,400,000 = 259,200,000 ms. Because auto clean is still on, the alarm
        // is read again below.
        assertEquals(3 * day, prefs.getPeriodTimeAutoClean());
        alarm = Shadows.shadowOf(settings.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertTrue(Math.abs(alarm.getTriggerAtMs() - (System.currentTimeMillis() + 3 * day)) < 60_000);

        // Opened again, the screen shows what was saved.
        settings.finish();
        Activity again = Screens.start(new android.content.Intent(app, AutoCleanSettingsActivity.class));
        assertTrue(((CompoundButton) again.findViewById(R.id.sw_enable_auto_clean)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.sw_apk)).isChecked());
        // The cache switch was never touched, so it must still be off, while the APK switch keeps
        // the earlier click.
        assertFalse(((CompoundButton) again.findViewById(R.id.sw_cache_data)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.rb_72h)).isChecked());

        again.findViewById(R.id.sw_enable_auto_clean).performClick();
        assertFalse(prefs.isAutoClean());
        // With FLAG_NO_CREATE, getBroadcast returns null when no PendingIntent with request code
        // 166888 and this receiver intent exists. So turning auto clean off must have cancelled
        // it.
        assertNull(android.app.PendingIntent.getBroadcast(app, 166888,
                new android.content.Intent(app, AutoCleanAlarmReceiver.class),
                android.app.PendingIntent.FLAG_NO_CREATE | android.app.PendingIntent.FLAG_IMMUTABLE));
    }

    @Test
    public void reopeningTheScreenKeepsTheNextAutoClean() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = Screens.returningUser();
        Activity settings = Screens.start(new android.content.Intent(app, AutoCleanSettingsActivity.class));
        settings.findViewById(R.id.rb_24h).performClick();
        settings.findViewById(R.id.sw_enable_auto_clean).performClick();
        // Turning auto clean on stores the next trigger time, which is read here before the screen
        // closes.
        long next = prefs.getTriggerTimeAutoClean();
        settings.finish();

        Screens.start(new android.content.Intent(app, AutoCleanSettingsActivity.class));
        // A second opening must leave that time exactly as stored, not recompute it.
        assertEquals(next, prefs.getTriggerTimeAutoClean());
    }
}
