/*
 * Opens the ignore list from the menu with two installed apps, toggles the row for one of them and
 * checks that IgnoreListStore then reports that package as ignored. setUp gives each test a fresh
 * install and resets the store. loadedList waits for the list to fill before its rows are read.
 */
package com.lanreno.ramoptimizer.feature.ignorelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lanreno.ramoptimizer.InstalledApps;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.menu.MenuFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The ignore list: installed apps with toggles, kept in its store. */
@RunWith(RobolectricTestRunner.class)
public class IgnoreListActivityTest {

    private Context context;

    @Before
    public void setUp() {
        // Resets IgnoreListStore's static "instance" field through Screens, so that getInstance
        // does not hand back a store left from an earlier test.
        Screens.reset(IgnoreListStore.class, "instance");
        context = RuntimeEnvironment.getApplication();
        Screens.freshInstall();
        for (String name : new String[]{"com.example.chat", "com.example.maps"}) {
            // The label is the package name after its 12-character "com.example." prefix, so the
            // rows read "chat" and "maps".
            InstalledApps.install(name, name.substring(12), "/data/app/" + name + "/base.apk", true);
        }
    }

    private static RecyclerView loadedList(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rv_app);
        // Polls up to 100 times; each round sleeps 20 ms of real time and runs 50 ms of main
        // looper time. If the list is still empty after that, it is returned anyway and the count
        // assertion below fails.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return list;
    }

    @Test
    public void toggledAppIsKeptForTheScanners() throws Exception {
        Activity screen = MenuFragmentTest.openRow(MenuFragmentTest.openMenu(), R.id.ll_ignore_list);
        assertTrue(screen instanceof IgnoreListActivity);
        RecyclerView list = loadedList(screen);
        assertEquals(2, list.getAdapter().getItemCount());
        // Only rows currently laid out as children are scanned, so the click happens only if the
        // maps row is among them.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("maps".contentEquals(((TextView) row.findViewById(R.id.tv_app_name)).getText())) {
                row.performClick();
            }
        }
        // Pauses the screen before the store is read, because the test expects the toggled choice
        // to have reached the store by then.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);

        assertTrue(IgnoreListStore.getInstance(context).isIgnored("com.example.maps"));
    }
}
