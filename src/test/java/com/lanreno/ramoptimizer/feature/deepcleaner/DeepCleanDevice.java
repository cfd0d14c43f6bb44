package com.lanreno.ramoptimizer.feature.deepcleaner;

import android.app.Activity;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.widget.TextView;

import com.lanreno.ramoptimizer.InstalledApps;
import com.lanreno.ramoptimizer.MediaStoreProvider;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowStatFs;

import java.util.UUID;

/**
 * The device both deep clean tests run on: 64 GB storage with 20 GB free and a 57,999,360,000-byte
 * data partition, two user apps and a system app, media files of known sizes.
 */
final class DeepCleanDevice {
    static final long TOTAL = 64_000_000_000L;
    static final long FREE = 20_000_000_000L;
    static final long DATA_PARTITION = 4096L * 14_160_000L;

    private DeepCleanDevice() {
    }

    /** The text the screen shows in the given TextView. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sets the device up and returns the deep clean screen opened from the main screen. */
    static Activity openDeepClean() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Screens.freshDevice();
        String volume = app.getSystemService(StorageManager.class).getPrimaryStorageVolume().getUuid();
        Screens.onEachScreen(c -> Shadows.shadowOf(c.getSystemService(StorageStatsManager.class))
                .setStorageDeviceFreeAndTotalBytes(UUID.fromString(volume), FREE, TOTAL));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 14_160_000, 1_000_000, 1_000_000);

        InstalledApps.install("com.example.notes", "Notes", 0, 5_000_000, 7_000_000, 1_000_000);
        InstalledApps.install("com.example.maps", "Maps", 0, 50_000_000, 70_000_000, 1_000_000);
        InstalledApps.install("com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM, 9_000_000, 3_000_000, 0);
        MediaStoreProvider.add(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/a.jpg", "image/jpeg", 3_000_000, 1);
        MediaStoreProvider.add(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/b.jpg", "image/jpeg", 2_000_000, 1);
        MediaStoreProvider.add(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/c.mp4", "video/mp4", 20_000_000, 1);
        MediaStoreProvider.add(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/d.mp3", "audio/mpeg", 4_000_000, 1);
        MediaStoreProvider.add(app, MediaStore.Files.getContentUri("external"), "Documents/e.pdf", "application/pdf", 1_000_000, 1);

        return Screens.open(ResultType.DEEP_CLEAN);
    }
}
