/*
 * Opens the deep clean dashboard on DeepCleanDevice's device, taps its detail button and checks
 * the storage details screen that starts next. That screen shows system, apps, each media kind and
 * the rest as other. Every figure is compared with SizeFormatter output for a sum the test works
 * out itself, and Screens.next picks up the activity the tap started.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import static com.lanreno.ramoptimizer.feature.deepcleaner.DeepCleanDevice.DATA_PARTITION;
import static com.lanreno.ramoptimizer.feature.deepcleaner.DeepCleanDevice.FREE;
import static com.lanreno.ramoptimizer.feature.deepcleaner.DeepCleanDevice.TOTAL;
import static com.lanreno.ramoptimizer.feature.deepcleaner.DeepCleanDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SizeFormatter;

/** Storage details: per-kind sizes and the rest as "other", opened from the deep clean dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StorageDetailsActivityTest {

    /**
     * Puts RxJava's scheduler hooks back after each test so that later tests get the defaults.
     */
    @After
    public void restoreSchedulers() {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
    }

    @Test
    public void breaksStorageDownByKind() throws Exception {
        Activity deep = DeepCleanDevice.openDeepClean();
        deep.findViewById(R.id.btn_detail).performClick();
        Activity details = Screens.next(deep);
        assertTrue(details instanceof StorageDetailsActivity);

        // System is the part of the 64,000,000,000 total outside the data partition:
        // 64,000,000,000 − 57,999,360,000 = 6,000,640,000 bytes.
        long system = TOTAL - DATA_PARTITION;
        // Sums each user app's three sizes: Notes 5,000,000 + 7,000,000 + 1,000,000 and Maps
        // 50,000,000 + 70,000,000 + 1,000,000, giving 134,000,000. The system Settings app is not
        // counted.
        long apps = 13_000_000 + 121_000_000;
        assertEquals(SizeFormatter.formatSize(details, system), text(details, R.id.tv_system_used));
        assertEquals(SizeFormatter.formatSize(details, apps), text(details, R.id.tv_apps_used));
        assertEquals(SizeFormatter.formatSize(details, 5_000_000), text(details, R.id.tv_photo_used));
        assertEquals(SizeFormatter.formatSize(details, 20_000_000), text(details, R.id.tv_video_used));
        assertEquals(SizeFormatter.formatSize(details, 4_000_000), text(details, R.id.tv_audio_used));
        assertEquals(SizeFormatter.formatSize(details, 1_000_000), text(details, R.id.tv_document_used));
        // Other is what remains once every listed part and free space are taken out:
        // 64,000,000,000 − (6,000,640,000 + 20,000,000,000 + 134,000,000 + 30,000,000) =
        // 37,835,360,000 bytes.
        long other = TOTAL - (system + FREE + apps + 5_000_000 + 20_000_000 + 4_000_000 + 1_000_000);
        assertEquals(SizeFormatter.formatSize(details, other), text(details, R.id.tv_other_used));
    }
}
