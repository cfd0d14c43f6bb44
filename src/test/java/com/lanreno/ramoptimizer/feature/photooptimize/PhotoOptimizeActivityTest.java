package com.lanreno.ramoptimizer.feature.photooptimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.media.MediaDevice;
import com.lanreno.ramoptimizer.feature.media.MediaStoreRows;
import com.lanreno.ramoptimizer.feature.media.photo.MediaPhotoActivity;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import android.os.Environment;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoOptimizeActivityTest {

    @Before
    public void setUp() {
        MediaDevice.setUp();
    }

    @After
    public void tearDown() {
        MediaDevice.tearDown();
    }

    @Test
    public void compressesThePickedPhotoToASmallerJpegAndKeepsTheOriginal() throws Exception {
        File photo = MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaDevice.file("DCIM/p.jpg"), MediaDevice.jpeg(120, 80, 3));
        Activity start = MediaDevice.open(ResultType.PHOTO_OPTIMIZE);
        start.findViewById(R.id.btn_select_photo).performClick();
        Activity picker = Screens.next(start);
        assertTrue(picker instanceof MediaPhotoActivity);
        RecyclerView grid = picker.findViewById(R.id.rv_media);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View box = grid.getChildAt(i).findViewById(R.id.iv_checkbox);
            if (box != null) {
                box.performClick();
            }
        }
        picker.findViewById(R.id.btn_select_photo).performClick();
        PhotoOptimizeActivity optimizer = (PhotoOptimizeActivity) Screens.next(picker);

        optimizer.findViewById(R.id.btn_settings_continue).performClick();
        optimizer.findViewById(R.id.btn_original_photo_continue).performClick();
        optimizer.findViewById(R.id.btn_optimize).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (!optimizer.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        }

        File[] written = new File(Environment.getExternalStorageDirectory(), "Lanreno/PhotoOptimize").listFiles();
        assertEquals(1, written.length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(written[0].getPath(), bounds);
        assertEquals(120, bounds.outWidth);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertTrue(written[0].length() < photo.length());
        assertTrue(photo.exists());
        Intent result = Shadows.shadowOf(optimizer).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(written[0].getPath(), result.getStringExtra("new_path"));
    }
}
