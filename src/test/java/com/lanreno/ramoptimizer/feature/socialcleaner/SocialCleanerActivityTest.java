/*
 * Writes files into social-app folders on the storage root, opens the social cleaner and checks
 * which apps it lists and what cleaning deletes. Only the two apps installed through InstalledApps
 * get rows; a folder for an app that is not installed stays unlisted and untouched. After
 * unticking the first app's cache group and the second app's file group, cleaning removes only the
 * groups still ticked and then opens the ad result screen.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.InstalledApps;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.media.MediaDevice;
import com.lanreno.ramoptimizer.feature.result.ResultAdActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class SocialCleanerActivityTest {

    @Rule
    public final MediaDevice device = new MediaDevice();

    /**
     * Writes size zero bytes at path under the storage root the cleaner uses, creating parent
     * folders first; an existing file is overwritten.
     */
    private static File write(String path, int size) throws IOException {
        // The storage root as the cleaner finds it.
        File file = new File(StorageUtils.getExternalStoragePath(RuntimeEnvironment.getApplication()), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void listsSocialAppCachesAndDeletesOnlyTheChosenParts() throws Exception {
        InstalledApps.install("com.facebook.katana", "Facebook", null, false);
        InstalledApps.install("org.telegram.messenger", "Telegram", null, false);
        File fbCache = write("Android/data/com.facebook.katana/cache/http/a.log", 300);
        File fbImage = write("DCIM/Facebook/b.jpg", 2048);
        File tgImage = write("Telegram/Telegram Images/c.png", 1024);
        // Not installed: its folder is not scanned.
        File snap = write("Snapchat/d.jpg", 512);

        // The scan and the list fill run on the main looper's clock, so 600 ms of looper time pass
        // before the rows are counted.
        Activity social = Screens.open(ResultType.SOCIAL_CLEAN);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        RecyclerView list = social.findViewById(R.id.rv_social);
        // Two rows, one for each installed app; the app with no install has no row.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Facebook", ((TextView) list.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());

        // Untick Facebook's cache files and Telegram's images, keep Facebook's images.
        list.getChildAt(0).findViewById(R.id.iv_cache_selected).performClick();
        // Idling after each click applies the selection change before the next click and before
        // the clean.
        ShadowLooper.idleMainLooper();
        list.getChildAt(1).findViewById(R.id.iv_file_selected).performClick();
        ShadowLooper.idleMainLooper();
        social.findViewById(R.id.btn_clean).performClick();
        ShadowLooper.idleMainLooper();

        // The unticked cache file and the second app's unticked image survive, the first app's
        // still-ticked image is gone, and the folder of the app that is not installed was never
        // touched.
        assertTrue(fbCache.exists());
        assertFalse(fbImage.exists());
        assertTrue(tgImage.exists());
        assertTrue(snap.exists());
        // After cleaning, the next screen asked for is the ad result screen.
        assertEquals(ResultAdActivity.class.getName(),
                Shadows.shadowOf(social).getNextStartedActivity().getComponent().getClassName());
    }
}
