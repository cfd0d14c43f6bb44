/*
 * Runs the app from its launcher activity into MainActivity on a returning user's device with real
 * storage and memory figures, using the Screens helpers. The first test checks the Home tab's
 * usage percentages and alarms, then switches tabs through the bottom bar and backs out to Home.
 * The second fires the theme-change handler and checks that the rebuilt main screen holds exactly
 * three fragments.
 */
package com.lanreno.ramoptimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanreno.ramoptimizer.feature.home.HomeFragment;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.menu.MenuFragment;
import com.lanreno.ramoptimizer.feature.menu.theme.ThemeChangedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ToolkitFragment;

/** The app's start: launcher, main screen, its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Returns the first fragment that is not hidden, in the manager's list order, or null when
     * there are none or all are hidden; it picks out the active tab only while the other tabs are
     * hidden.
     */
    private static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void launcherLeadsToMainScreenWithItsTabs() throws Exception {
        // Past the first run, the launcher forwards to the main screen; the mounted volume and the
        // host RAM give non-zero totals for the two percentages checked below.
        Screens.returningUser();
        Screens.mountStorage();
        Screens.hostMemory();
        Activity launcher = Screens.launch();
        Activity main = Screens.next(launcher);
        // Gives background loading time to post the percentages before they are read.
        Screens.settle();
        assertTrue(main instanceof MainActivity);
        MainActivity activity = (MainActivity) main;

        assertTrue(shown(activity) instanceof HomeFragment);
        for (int id : new int[]{R.id.tv_ram_percent, R.id.tv_storage_percent}) {
            TextView percent = activity.findViewById(id);
            // The text must be a bare integer, otherwise parseInt throws and the test fails.
            int used = Integer.parseInt(percent.getText().toString());
            assertTrue(used > 0 && used <= 100);
        }

        // The main screen sets the eight weekly suggestion alarms.
        assertEquals(8, org.robolectric.Shadows.shadowOf(activity.getSystemService(android.app.AlarmManager.class))
                .getScheduledAlarms().size());

        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.nav_toolkit);
        // Runs the fragment transaction that the selection posted.
        Screens.idle();
        assertTrue(shown(activity) instanceof ToolkitFragment);
        RecyclerView tools = activity.findViewById(R.id.rv_toolkit);
        assertFalse(tools.getAdapter().getItemCount() == 0);

        nav.setSelectedItemId(R.id.nav_menu);
        Screens.idle();
        assertTrue(shown(activity) instanceof MenuFragment);

        // Back from a non-Home tab returns to Home instead of closing the screen.
        activity.onBackPressed();
        Screens.idle();
        assertEquals(HomeFragment.class, shown(activity).getClass());
    }

    @Test
    public void aThemeChangeRebuildsTheMainScreenWithOneSetOfTabs() throws Exception {
        Screens.returningUser();
        Screens.mountStorage();
        Screens.hostMemory();
        MainActivity main = (MainActivity) Screens.next(Screens.launch());
        Screens.settle();

        // What the event bus calls when the theme is changed on the Menu tab.
        main.onRefreshAfterConfigChanged(new ThemeChangedEvent());
        Screens.settle();
        // Read through getInstance because the handler can replace the activity; three fragments
        // means the rebuild did not add a second set of tabs.
        MainActivity rebuilt = MainActivity.getInstance();
        assertEquals(3, rebuilt.getSupportFragmentManager().getFragments().size());
        assertTrue(shown(rebuilt) instanceof HomeFragment);
    }
}
