/*
 * Seeds the media store with two photos, one video and one audio file, plus a row whose file is
 * deleted. It then opens the media manager and checks its counts and the screens its view-more
 * buttons start. Photos are real JPEGs from MediaDevice.jpeg; the other files are plain byte
 * arrays.
 */
package com.lanreno.ramoptimizer.feature.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.lanreno.ramoptimizer.MediaStoreProvider;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.media.photo.MediaPhotoActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaManagerActivityTest {

    @Rule
    public final MediaDevice device = new MediaDevice();

    @Test
    public void showsCountsOfEachKindAndOpensTheirLists() throws Exception {
        // Different seeds give the two 40×30 JPEGs different noisy pixels, so their bytes differ.
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaDevice.file("DCIM/a.jpg"), MediaDevice.jpeg(40, 30, 1));
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaDevice.file("DCIM/b.jpg"), MediaDevice.jpeg(40, 30, 2));
        MediaStoreProvider.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaDevice.file("Movies/c.mp4"), new byte[300]);
        MediaStoreProvider.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaDevice.file("Music/d.mp3"), new byte[200]);
        // A row whose file is gone is not counted.
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaDevice.file("DCIM/gone.jpg"), new byte[1]).delete();

        Activity manager = Screens.open(ResultType.MEDIA_MANAGER);
        assertTrue(manager instanceof MediaManagerActivity);
        // The empty layout must stay hidden because media was found.
        assertEquals(View.GONE, manager.findViewById(R.id.layout_empty).getVisibility());
        // contains only checks that the count appears in the view's text, which leaves room for
        // other words around it.
        assertTrue(((TextView) manager.findViewById(R.id.tv_photo_count)).getText().toString().contains("2"));
        assertTrue(((TextView) manager.findViewById(R.id.tv_video_count)).getText().toString().contains("1"));
        assertTrue(((TextView) manager.findViewById(R.id.tv_audio_count)).getText().toString().contains("1"));

        // Each click starts one screen and Screens.next reads it from the manager, so each click
        // is paired with one next call.
        manager.findViewById(R.id.btn_view_more_photo).performClick();
        Activity photos = Screens.next(manager);
        assertTrue(photos instanceof MediaPhotoActivity);
        // The default of false here means the check fails if the extra is missing.
        assertTrue(photos.getIntent().getBooleanExtra("TYPE_SHOW_PHOTO", false));
        manager.findViewById(R.id.btn_view_more_video).performClick();
        // The video list gets TYPE_SHOW_PHOTO false. The default of true here means the check
        // fails if the extra is missing.
        assertEquals(false, Screens.next(manager).getIntent().getBooleanExtra("TYPE_SHOW_PHOTO", true));
        manager.findViewById(R.id.btn_view_more_audio).performClick();
        assertTrue(Screens.next(manager) instanceof AudioDetailActivity);
    }
}
