/*
 * Runs photo optimisation end to end on real JPEG data. A photo registered with MediaStoreProvider
 * is either picked in MediaPhotoActivity or passed in directly. PhotoOptimizeActivity then writes
 * a compressed copy under Lanreno/PhotoOptimize on external storage and opens ResultActivity.
 * optimize() steps through the settings, original-photo and optimize buttons, waits for the
 * compression and runs the closing timer. The second test checks how the original-photo setting in
 * AppPreferences decides whether the original stays. Native graphics mode makes BitmapFactory work
 * on real pixels, which the size checks rely on.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.MediaStoreProvider;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.media.MediaDevice;
import com.lanreno.ramoptimizer.feature.media.model.FileMedia;
import com.lanreno.ramoptimizer.feature.media.photo.MediaPhotoActivity;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.SizeFormatter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoOptimizeActivityTest {

    @Rule
    public final MediaDevice device = new MediaDevice();

    @Test
    public void compressesThePickedPhotoToASmallerJpegAndKeepsTheOriginal() throws Exception {
        File photo = MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaDevice.file("DCIM/p.jpg"), MediaDevice.jpeg(120, 80, 3));
        Activity start = Screens.open(ResultType.PHOTO_OPTIMIZE);
        start.findViewById(R.id.btn_select_photo).performClick();
        Activity picker = Screens.next(start);
        assertTrue(picker instanceof MediaPhotoActivity);
        RecyclerView grid = picker.findViewById(R.id.rv_media);
        // Ticks every photo cell in the grid; only one photo exists, so exactly that one is
        // picked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View box = grid.getChildAt(i).findViewById(R.id.iv_checkbox);
            if (box != null) {
                box.performClick();
            }
        }
        picker.findViewById(R.id.btn_select_photo).performClick();
        PhotoOptimizeActivity optimizer = (PhotoOptimizeActivity) Screens.next(picker);

        optimize(optimizer);

        File[] written = new File(Environment.getExternalStorageDirectory(), "Lanreno/PhotoOptimize").listFiles();
        assertEquals(1, written.length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(written[0].getPath(), bounds);
        // Compression keeps the 120-pixel width and the JPEG type; only the byte length drops.
        assertEquals(120, bounds.outWidth);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertTrue(written[0].length() < photo.length());
        assertTrue(photo.exists());
        Intent result = Shadows.shadowOf(optimizer).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives the new file's path.
        assertEquals(written[0].getPath(), result.getStringExtra("new_path"));
        // The saved size is the photo's length minus an estimate of at least 50,000 bytes,
        // clamped to 0: this photo is smaller than that.
        assertTrue(photo.length() < 50_000);
        assertEquals(SizeFormatter.formatSize(optimizer, 0), result.getStringExtra("extra_number_result"));
    }

    /** Clicks through the steps, waits, bounded, for the compression, then runs the 2 s timer. */
    private static void optimize(PhotoOptimizeActivity optimizer) throws InterruptedException {
        optimizer.findViewById(R.id.btn_settings_continue).performClick();
        optimizer.findViewById(R.id.btn_original_photo_continue).performClick();
        optimizer.findViewById(R.id.btn_optimize).performClick();
        // Polls for resultPath every 10 ms for up to ten seconds, idling the main looper each time
        // so work posted to it can run. If time runs out, the finishing check below fails.
        long end = System.currentTimeMillis() + 10_000;
        while (optimizer.resultPath == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After the timer, the optimizer has moved on to the result and is finishing.
        assertTrue(optimizer.isFinishing());
    }

    @Test
    public void originalsFollowTheChosenSettingAndCloudChoicesNeedAnAccount() throws Exception {
        AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        File photo = MediaDevice.file("DCIM/q.jpg");
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo, MediaDevice.jpeg(60, 40, 4));
        ArrayList<FileMedia> picked = new ArrayList<>();
        // Passing the list in the intent skips the picker. The same intent is reused for both
        // runs.
        picked.add(new FileMedia(photo.getPath(), photo.getName(), photo.length(), true, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoOptimizeActivity.class)
                .putExtra("list_file_selected", picked);

        // Upload to Dropbox without an account: kept instead, and nothing queued.
        preferences.setOriginalPhotoSettings(1);
        optimize((PhotoOptimizeActivity) Screens.start(intent));
        assertEquals(4, preferences.getOriginalPhotoSettings());
        assertTrue(photo.exists());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // Setting 3 removes the original after compressing. The earlier run's copy stays, so the
        // folder then holds two files.
        preferences.setOriginalPhotoSettings(3);
        optimize((PhotoOptimizeActivity) Screens.start(intent));
        assertFalse(photo.exists());
        assertEquals(2, new File(Environment.getExternalStorageDirectory(), "Lanreno/PhotoOptimize").listFiles().length);
    }
}
