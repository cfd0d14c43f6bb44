/*
 * Checks the game-booster shortcut screen when access is off and when it is on. Earlier tests'
 * state is cleared first, then the test seeds one installed game, a row in the package table and a
 * fixed amount of free memory. The first launch must finish and forward to StartActivity. Only
 * after the access policy is set does the second launch show memory and list the game.
 */
package com.zaldevel.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanreno.ramoptimizer.BoostDevice;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameBoostOutsideActivityTest {

    @Test
    public void shortcutScreenOpensTheAppUntilAccessIsGrantedThenListsTheGames() throws Exception {
        // The cached singletons are cleared first so values set by earlier tests in the same JVM
        // do not carry over into config, preferences or the database.
        Screens.reset(BoostConfig.class, "instance");
        Screens.reset(PrefsManager.class, "instance");
        Screens.reset(BoostDbHelper.class, "instance");
        Context context = RuntimeEnvironment.getApplication();
        BoostDevice.install("com.race.game", "Race Game");
        android.content.ContentValues added = new android.content.ContentValues();
        added.put("package", "com.race.game");
        // The row in user_packages_table names the same package that was installed, which is what
        // the grid is later expected to list as Race Game.
        BoostDbHelper.getInstance(context).getWritableDatabase().insert("user_packages_table", null, added);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1536 MiB is 1.5 × 1024 MiB, which the screen must show as "Memory available: 1.5 GB".
        memory.availMem = 1536L * 1024 * 1024;
        Shadows.shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        Activity main = BoostDevice.mainScreen();

        // Without the access policy the shortcut only opens the app.
        Activity gated = Robolectric.buildActivity(GameBoostOutsideActivity.class,
                new Intent(main, GameBoostOutsideActivity.class)).create().get();
        // Only create() has run here, so the finish and the forward to StartActivity must both
        // happen during creation.
        assertTrue(gated.isFinishing());
        assertEquals(StartActivity.class.getName(),
                Shadows.shadowOf(gated).getNextStartedActivity().getComponent().getClassName());

        // The policy is set on the same config instance the screen reads, so the next launch
        // passes the gate.
        BoostConfig.getInstance(context).setAccessPolicy(true);
        Activity shortcut = Screens.start(new Intent(main, GameBoostOutsideActivity.class));
        assertEquals("Memory available: 1.5 GB",
                ((TextView) shortcut.findViewById(R.id.gameboost_shortcut_memory_available)).getText().toString());
        assertEquals(View.GONE, shortcut.findViewById(R.id.gameboost_shortcut_home).getVisibility());
        GridView games = shortcut.findViewById(R.id.gameboost_shortcut_gridview);
        // The grid fills asynchronously. Each round sleeps 10 ms and advances the main looper 50
        // ms, for at most 200 rounds (2 s real, 10 s looper time), until the adapter holds two
        // items.
        for (int i = 0; i < 200 && games.getAdapter().getCount() < 2; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The seeded game is expected at position 1, after whatever entry the adapter puts first.
        assertEquals("Race Game", ((AppInfo) games.getAdapter().getItem(1)).label);
    }
}
