package com.lanreno.ramoptimizer;

import android.app.Activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanreno.ramoptimizer.feature.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does (not part of the test suite: run with mvn -q test -Dtest=AppStart).
 * Opens the launcher, follows every screen it leads to, writes a PNG of each to target/screenshots/
 * and prints which activity is showing; on the main screen it also shows each tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Screens.mountStorage();
        Screens.hostMemory();
        Activity activity = Screens.launch();
        int step = 0;
        while (activity != null && step < 12) {
            Screens.settle();
            String name = String.format("%02d-%s", step++, activity.getClass().getSimpleName());
            System.out.println("showing: " + activity.getClass().getName() + " -> "
                    + Screens.capture(activity.getWindow().getDecorView(), name));
            if (activity instanceof MainActivity) {
                BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
                for (int id : new int[]{R.id.nav_toolkit, R.id.nav_menu, R.id.nav_home}) {
                    nav.setSelectedItemId(id);
                    Screens.settle();
                    String tab = activity.getResources().getResourceEntryName(id);
                    System.out.println("tab: " + tab + " -> "
                            + Screens.capture(activity.getWindow().getDecorView(), name + "-" + tab));
                }
            }
            activity = Screens.next(activity);
        }
    }
}
