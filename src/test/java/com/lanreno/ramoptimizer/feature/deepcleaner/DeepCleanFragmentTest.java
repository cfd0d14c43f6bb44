/*
 * Checks the deep clean dashboard against the device that DeepCleanDevice builds. The test opens
 * the screen through DeepCleanDevice.openDeepClean. It then compares the text of each figure's
 * TextView with SizeFormatter output for a total worked out from that device's apps and media.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import static com.lanreno.ramoptimizer.feature.deepcleaner.DeepCleanDevice.FREE;
import static com.lanreno.ramoptimizer.feature.deepcleaner.DeepCleanDevice.TOTAL;
import static com.lanreno.ramoptimizer.feature.deepcleaner.DeepCleanDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanreno.ramoptimizer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SizeFormatter;

/** Deep clean dashboard: storage, app data, photo, video and big-file figures from the device. */
@RunWith(RobolectricTestRunner.class)
public class DeepCleanFragmentTest {

    /**
     * Undoes any RxJava scheduler hooks after each test so that a later test in the same run does
     * not inherit them.
     */
    @After
    public void restoreSchedulers() {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
    }

    @Test
    public void showsFiguresComputedFromAppsAndMedia() throws Exception {
        Activity deep = DeepCleanDevice.openDeepClean();
        assertTrue(deep instanceof DeepCleanActivity);

        // Used storage is total minus free: 64,000,000,000 − 20,000,000,000 = 44,000,000,000
        // bytes, shown against the 64,000,000,000 total.
        assertEquals(deep.getString(R.string.deep_cleaner_use_storage, SizeFormatter.formatSize(deep, TOTAL - FREE),
                SizeFormatter.formatSize(deep, TOTAL)), text(deep, R.id.tv_use_storage));
        // Data of the two user apps; the system app is left out.
        assertTrue(text(deep, R.id.tv_size_app_data).contains(SizeFormatter.formatSize(deep, 77_000_000)));
        // Photos are the two JPEGs, 3,000,000 + 2,000,000 bytes. The check uses contains, which
        // leaves room for other words around the size.
        assertTrue(text(deep, R.id.tv_size_photo).contains(SizeFormatter.formatSize(deep, 5_000_000)));
        assertTrue(text(deep, R.id.tv_size_video).contains(SizeFormatter.formatSize(deep, 20_000_000)));
        // Only the video is over 10 MiB.
        assertTrue(text(deep, R.id.tv_size_big_file).contains(SizeFormatter.formatSize(deep, 20_000_000)));
    }
}
