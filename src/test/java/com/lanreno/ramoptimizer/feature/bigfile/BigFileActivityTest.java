/*
 * Drives the big-file screens end to end on a simulated device. Media index entries are added
 * first, Deep clean's big-file button opens the summary screen, and a category row opens the
 * detail list. One test checks the per-type total and row count, then ticks one row and deletes it
 * through the action bar and a confirm dialog. The other checks which archives the rarely-used
 * list keeps. Each step that posts work is followed by an idle or looper advance before the next
 * view is read.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.InstalledApps;
import com.lanreno.ramoptimizer.MediaStoreProvider;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.deepcleaner.DeepCleanActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Big files: sizes per type from the media index, the per-type list and its delete. */
@RunWith(RobolectricTestRunner.class)
public class BigFileActivityTest {
    /**
     * Application context that MediaStoreProvider.add writes the test entries through.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.freshDevice();
        // The deep clean screen scans the apps; the device holds one besides this app.
        InstalledApps.install("com.example.notes", "Notes", 0, 5_000_000, 7_000_000, 1_000_000);
    }

    private Activity openBigFiles() throws Exception {
        // Big files is reached through Deep clean rather than started directly, so the test also
        // covers that button's navigation. Screens.next returns the activity the click started, as
        // the instanceof checks rely on.
        Activity deep = Screens.open(ResultType.DEEP_CLEAN);
        assertTrue(deep instanceof DeepCleanActivity);
        deep.findViewById(R.id.btn_cleaner_big_file).performClick();
        return Screens.next(deep);
    }

    @After
    public void restoreSchedulers() {
        // Clears RxJava scheduler hooks after each test so none carry into the next test run in
        // the same process.
        RxJavaPlugins.reset();
    }

    @Test
    public void deletesExactlyTheChosenBigVideo() throws Exception {
        File keep = MediaStoreProvider.add(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/keep.mp4", "video/mp4", 30_000_000, 1);
        File drop = MediaStoreProvider.add(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/drop.mp4", "video/mp4", 20_000_000, 1);
        // Three videos of 30, 20 and 5 million bytes. The summary below counts only the first two:
        // 30,000,000 + 20,000,000 = 50,000,000, shown as 50.00 MB. The 5,000,000-byte file
        // therefore falls under the screen's size cut-off.
        File small = MediaStoreProvider.add(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/small.mp4", "video/mp4", 5_000_000, 1);

        Activity bigFiles = openBigFiles();
        assertTrue(bigFiles instanceof BigFileActivity);
        assertEquals("Videos (50.00 MB)", ((TextView) bigFiles.findViewById(R.id.tv_size_video)).getText().toString());
        assertEquals(2, ((RecyclerView) bigFiles.findViewById(R.id.rv_video)).getAdapter().getItemCount());

        bigFiles.findViewById(R.id.layout_video).performClick();
        Activity detail = Screens.next(bigFiles);
        // Advances the main looper clock by half a second so work the detail screen posts with a
        // delay up to that long has run before the rows are counted.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView list = detail.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // A forced measure and layout makes the RecyclerView bind its rows; without it getChildAt
        // has no child views to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Largest first: the second row is drop.mp4.
        TextView title = list.getChildAt(1).findViewById(R.id.title);
        assertEquals("drop.mp4", title.getText().toString());
        list.getChildAt(1).findViewById(R.id.cb_check).performClick();
        // Ticking a row only selects it. The delete button is reached through the action button,
        // and each tap is idled so the UI it posts is in place before the next click.
        detail.findViewById(R.id.iv_action).performClick();
        Screens.idle();
        detail.findViewById(R.id.iv_delete).performClick();
        Screens.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The file goes only after the dialog's OK. The three asserts below show that just the
        // ticked row's file was removed.
        confirm.findViewById(R.id.tv_ok).performClick();
        Screens.idle();

        assertFalse(drop.exists());
        assertTrue(keep.exists());
        assertTrue(small.exists());
    }

    @Test
    public void rarelyUsedListsOnlyOldBigArchives() throws Exception {
        MediaStoreProvider.add(app, MediaStore.Files.getContentUri("external"), "Download/old.zip", "application/zip", 12_000_000, 20);
        MediaStoreProvider.add(app, MediaStore.Files.getContentUri("external"), "Download/new.zip", "application/zip", 12_000_000, 1);
        // old.zip and new.zip differ only in the last argument, 20 against 1. old-small.zip shares
        // the 20 but is 2,000,000 bytes, and old.mp4 is big with 20 but is a video entry. So
        // old.zip is the single row expected.
        MediaStoreProvider.add(app, MediaStore.Files.getContentUri("external"), "Download/old-small.zip", "application/zip", 2_000_000, 20);
        MediaStoreProvider.add(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/old.mp4", "video/mp4", 30_000_000, 20);

        Activity bigFiles = openBigFiles();
        bigFiles.findViewById(R.id.layout_rarely).performClick();
        Activity detail = Screens.next(bigFiles);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView list = detail.findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("old.zip", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
