/*
 * Checks the editor that picks which four tools the home dashboard shows. Helpers read row titles
 * and tap rows by title, forcing a layout so every row has a view holder. One test changes the
 * picks, saves, and compares the stored key list with the home list. The other checks the
 * four-item cap, that three picks cannot be saved, and that backing out with discard keeps the
 * stored list.
 */
package com.lanreno.ramoptimizer.feature.customdashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.BoostDevice;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    private static List<String> titles(RecyclerView list) {
        // A tall 4000-pixel layout so every row of these short lists is laid out and
        // findViewHolderForAdapterPosition returns a holder for each index.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tv_name)).getText().toString());
        }
        return titles;
    }

    private static void tap(RecyclerView list, String title) {
        // Finds the row by its visible title, so callers pass names as shown on screen, then
        // clicks its container view and idles.
        int position = titles(list).indexOf(title);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.view_container).performClick();
        Screens.idle();
    }

    private static Activity openEditor(Activity main) throws Exception {
        main.findViewById(R.id.tv_custom_dashboard).performClick();
        Activity editor = Screens.next(main);
        assertTrue(editor instanceof DashBoardActivity);
        return editor;
    }

    @Test
    public void savedChoiceShowsOnHome() throws Exception {
        Activity main = BoostDevice.mainScreen();
        RecyclerView home = main.findViewById(R.id.rv_dashboard);
        // Read straight after launch, this is the default set.
        assertEquals(Arrays.asList("RAM Boost", "Smart Battery", "Deep Clean", "Antivirus"), titles(home));

        Activity editor = openEditor(main);
        tap(editor.findViewById(R.id.rv_selected), "Antivirus");
        tap(editor.findViewById(R.id.rv_available), "Game Booster");
        editor.findViewById(R.id.tv_save).performClick();
        Screens.idle();

        assertTrue(editor.isFinishing());
        // Saved as keys, not titles, in on-screen order, with Game Booster taking the removed
        // Antivirus slot at the end.
        assertEquals(Arrays.asList("ram", "battery", "deep_clean", "game_booster"),
                AppPreferences.getCachedInstance().getDashBoardList());
        // The same home RecyclerView is read again without reopening main, so saving updates the
        // open home screen.
        assertEquals(Arrays.asList("RAM Boost", "Smart Battery", "Deep Clean", "Game Booster"), titles(home));
    }

    @Test
    public void onlyFourCanBeSavedAndDiscardKeepsTheOldChoice() throws Exception {
        Activity main = BoostDevice.mainScreen();
        Activity editor = openEditor(main);
        RecyclerView selected = editor.findViewById(R.id.rv_selected);
        RecyclerView available = editor.findViewById(R.id.rv_available);

        // A fifth pick is refused.
        tap(available, "Game Booster");
        // Still four: the tap on an available tool while four are picked added nothing.
        assertEquals(4, selected.getAdapter().getItemCount());
        assertFalse(titles(selected).contains("Game Booster"));

        // Three picks cannot be saved.
        tap(selected, "RAM Boost");
        assertEquals("(3/4)", ((TextView) editor.findViewById(R.id.tv_count)).getText().toString());
        editor.findViewById(R.id.tv_save).performClick();
        // Staying open is how the refusal shows here; no dialog or message is checked.
        assertFalse(editor.isFinishing());

        // Back asks first; discarding leaves the saved list as it was.
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(editor.isFinishing());
        // The stored list is still the default set, so neither the removal of RAM Boost nor the
        // refused pick was written.
        assertEquals(Arrays.asList("ram", "battery", "deep_clean", "antivirus"),
                AppPreferences.getCachedInstance().getDashBoardList());
    }
}
