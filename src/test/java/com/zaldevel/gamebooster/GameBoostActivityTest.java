package com.zaldevel.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.BoostDevice;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.customdashboard.DashBoardFunctions;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameBoostActivityTest {

    /** Lets the screen's AsyncTask load its list: runs the main looper until the count is reached. */
    private static void awaitCount(Runnable layout, java.util.function.IntSupplier count, int expected) throws Exception {
        // Runs up to 200 rounds. Each round sleeps 10 ms, moves the looper on by 50 ms and calls
        // the layout hook so newly bound rows get views. It then asserts the expected value.
        for (int i = 0; i < 200 && count.getAsInt() != expected; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            layout.run();
        }
        assertEquals(expected, count.getAsInt());
    }

    private static List<String> labels(ListAdapter adapter) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each adapter item, the add tile included, is cast to AppInfo.
            labels.add(((AppInfo) adapter.getItem(i)).label);
        }
        return labels;
    }

    @Test
    public void addedGamesStayListedAndBoostingOneLaunchesIt() throws Exception {
        Screens.reset(BoostConfig.class, "instance");
        Screens.reset(PrefsManager.class, "instance");
        Screens.reset(BoostDbHelper.class, "instance");
        BoostDevice.install("com.race.game", "Race Game");
        BoostDevice.install("com.chess.game", "Chess Game");
        Activity main = BoostDevice.mainScreen();
        DashBoardFunctions.openFunction(main, ResultType.GAME_BOOSTER);
        Activity booster = Screens.next(main);
        GridView games = booster.findViewById(R.id.recycler_view);
        // The add tile is listed before the load ends; the spinner goes once the empty state is set.
        awaitCount(() -> { }, () -> booster.findViewById(R.id.progress_bar).getVisibility(), View.GONE);
        // Only the add tile is listed while no games are saved.
        assertEquals(1, games.getAdapter().getCount());
        assertEquals(View.VISIBLE, booster.findViewById(R.id.empty_view).getVisibility());

        booster.findViewById(R.id.gameboost_add_button).performClick();
        Activity picker = Screens.next(booster);
        assertTrue(picker instanceof GameListActivity);
        RecyclerView installed = picker.findViewById(R.id.game_boost_edit_recycler_view);
        // RecyclerView rows exist only after measure and layout, so this hook runs on every
        // polling round.
        Runnable layout = () -> {
            installed.measure(0, 0);
            installed.layout(0, 0, 1080, 1920);
        };
        awaitCount(layout, () -> installed.getAdapter().getItemCount(), 2);
        // Taps both installed games to select them before adding.
        installed.findViewHolderForAdapterPosition(0).itemView.performClick();
        installed.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(R.id.btn_add).performClick();
        // Adding a non-empty selection closes the picker.
        assertTrue(picker.isFinishing());

        // A new start of the booster lists both games after the add tile.
        booster.finish();
        DashBoardFunctions.openFunction(main, ResultType.GAME_BOOSTER);
        Activity again = Screens.next(main);
        GridView listed = again.findViewById(R.id.recycler_view);
        // Three items: the add tile plus the two saved games.
        awaitCount(() -> { }, () -> listed.getAdapter().getCount(), 3);
        List<String> names = labels(listed.getAdapter());
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("Race Game", "Chess Game")));

        // The order of the two games is not assumed, so the race game's position is found by its
        // label.
        int race = names.indexOf("Race Game");
        View tile = listed.getAdapter().getView(race, null, listed);
        tile.performClick();
        Intent boosting = Shadows.shadowOf(again).getNextStartedActivity();
        // Built directly from the captured intent rather than started, so the test holds the
        // activity instance.
        GameBoostAnimActivity boost = Robolectric.buildActivity(GameBoostAnimActivity.class, boosting).create().get();
        // The rocket overlay is laid over the screen until its animation ends.
        assertNotNull(boost.findViewById(R.id.iv_boosting_icon));
        assertTrue(boost.getOverlay().isShowing());

        Intent launch = null;
        // Gives the animation up to 100 steps of 100 ms looper time to end and start the game.
        for (int i = 0; i < 100 && launch == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            launch = Shadows.shadowOf(boost).getNextStartedActivity();
        }
        assertEquals("com.race.game", launch.getComponent().getPackageName());
        assertTrue(boost.isFinishing());
    }

    @Test
    public void theScreenDestroyedByARotationDoesNotEndTheBoost() throws Exception {
        Screens.reset(BoostConfig.class, "instance");
        BoostDevice.install("com.race.game", "Race Game");
        // The package extra names the game the boost screen will launch.
        Intent boosting = new Intent(RuntimeEnvironment.getApplication(), GameBoostAnimActivity.class)
                .putExtra("app_package", "com.race.game");
        ActivityController<GameBoostAnimActivity> boost =
                Robolectric.buildActivity(GameBoostAnimActivity.class, boosting).create();
        GameBoostAnimActivity first = boost.get();
        // recreate destroys the first instance, and that destruction must not mark it as
        // finishing.
        boost.recreate();
        assertFalse(first.isFinishing());
    }

    @Test
    public void removingTwoGamesInEditModeKeepsTheThird() throws Exception {
        Screens.reset(BoostConfig.class, "instance");
        Screens.reset(PrefsManager.class, "instance");
        Screens.reset(BoostDbHelper.class, "instance");
        Activity main = BoostDevice.mainScreen();
        for (String pkg : new String[]{"com.race.game", "com.chess.game", "com.golf.game"}) {
            BoostDevice.install(pkg, pkg);
            // Inserts rows straight into the table, so the booster finds three saved games without
            // going through the picker.
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("package", pkg);
            BoostDbHelper.getInstance(main).getWritableDatabase().insert("user_packages_table", null, values);
        }
        DashBoardFunctions.openFunction(main, ResultType.GAME_BOOSTER);
        Activity booster = Screens.next(main);
        GridView games = booster.findViewById(R.id.recycler_view);
        awaitCount(() -> { }, () -> games.getAdapter().getCount(), 4);
        // Position 0 is the add tile, so the first game sits at position 1.
        assertEquals("com.race.game", ((AppInfo) games.getAdapter().getItem(1)).packageName);

        // Long press enters edit mode; tap the first game, then the last one, then the add tile to save.
        games.getAdapter().getView(1, null, games).performLongClick();
        games.getAdapter().getView(1, null, games).performClick();
        games.getAdapter().getView(2, null, games).performClick();
        games.getAdapter().getView(0, null, games).performClick();

        // Only the game that was not tapped remains in the database.
        assertEquals(List.of("com.chess.game"), BoostDbHelper.getInstance(booster).getPackageNames());
    }

    @Test
    public void addingNothingOnlyAsksForAPick() throws Exception {
        Screens.reset(BoostDbHelper.class, "instance");
        BoostDevice.install("com.race.game", "Race Game");
        Activity main = BoostDevice.mainScreen();
        // Opens the picker directly, with nothing selected.
        Activity picker = Screens.start(new Intent(main, GameListActivity.class));
        picker.findViewById(R.id.btn_add).performClick();
        // With no selection, a toast asks for a pick, the picker stays open and nothing is stored.
        assertEquals(picker.getString(R.string.gbt_message_no_select_app), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        assertTrue(BoostDbHelper.getInstance(picker).getPackageNames().isEmpty());
    }
}
