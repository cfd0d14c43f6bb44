/*
 * Checks the audio list reached from the media manager: its order by size and by name, and
 * deleting a ticked file through the delete button and the confirm dialog. MediaDevice gives a
 * fresh device whose computation work runs at once. setUp also makes AsyncTask work run on the
 * calling thread, so each Screens.idle leaves the list updated before rows are read.
 */
package com.lanreno.ramoptimizer.feature.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.MediaStoreProvider;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioDetailActivityTest {

    @Rule
    public final MediaDevice device = new MediaDevice();

    @Before
    public void setUp() {
        // Runnable::run executes each AsyncTask inline. tearDown restores the default executor so
        // that other tests are unaffected.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    private static List<View> rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_audio);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only children with a name view count as file rows; other children, which lack that
            // view, are skipped.
            if (rv.getChildAt(i).findViewById(R.id.item_app_list_name) != null) {
                rows.add(rv.getChildAt(i));
            }
        }
        return rows;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.item_app_list_name)).getText().toString();
    }

    @Test
    public void listsAudioBySizeOrNameAndDeletesTheTickedOne() throws Exception {
        // 900 bytes against 200, so a.mp3 is the larger file and b.mp3 the smaller.
        File large = MediaStoreProvider.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaDevice.file("Music/a.mp3"), new byte[900]);
        File small = MediaStoreProvider.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaDevice.file("Music/b.mp3"), new byte[200]);
        Activity manager = Screens.open(ResultType.MEDIA_MANAGER);
        manager.findViewById(R.id.btn_view_more_audio).performClick();
        AudioDetailActivity audio = (AudioDetailActivity) Screens.next(manager);

        List<View> rows = rows(audio);
        assertEquals(2, rows.size());
        // Smallest first within its size group.
        assertEquals("b.mp3", name(rows.get(0)));
        assertEquals("a.mp3", name(rows.get(1)));

        // Sort menu, "Name".
        audio.onSortMenuItemClicked(new RoboMenuItem(R.id.sort_name));
        Screens.idle();
        rows = rows(audio);
        assertEquals("a.mp3", name(rows.get(0)));
        assertEquals("b.mp3", name(rows.get(1)));

        // Ticks the first row, which is a.mp3 after the name sort, so the larger file is the one
        // expected to be deleted.
        rows.get(0).findViewById(R.id.chk_checkbox).performClick();
        Screens.idle();
        // iv_delete is checked for visibility only after iv_action has been clicked.
        audio.findViewById(R.id.iv_action).performClick();
        Screens.idle();
        assertEquals(View.VISIBLE, audio.findViewById(R.id.iv_delete).getVisibility());
        audio.findViewById(R.id.iv_delete).performClick();
        Screens.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirms in the dialog that the delete button opened; the files are checked only after
        // this.
        confirm.findViewById(R.id.tv_ok).performClick();
        Screens.idle();

        assertFalse(large.exists());
        assertTrue(small.exists());
    }
}
