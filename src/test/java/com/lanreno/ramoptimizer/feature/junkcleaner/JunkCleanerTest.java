package com.lanreno.ramoptimizer.feature.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.result.ResultAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.AppSolvingManager;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanerTest {

    static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** The list row whose title reads text, laid out first. */
    static View row(RecyclerView list, String text) {
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
                if (title != null && text.contentEquals(title.getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The user has granted all-files access (the result screen asks for it otherwise). */
    static void allowAllFilesAccess() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        int uid = app.getApplicationInfo().uid;
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("primary");
        Shadows.shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        Shadows.shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(),
                android.app.AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void junkCardScansCleansChosenAndShowsFreedSize() throws Exception {
        Screens.reset(AppPreferences.class, "instance");
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.setFirstOpenAppV2(true);
        prefs.setJunkSize(1L); // an earlier scan found junk, so the card opens the scan
        Screens.mountStorage();
        allowAllFilesAccess();
        File root = Environment.getExternalStorageDirectory();
        android.content.pm.PackageInfo game = new android.content.pm.PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new android.content.pm.ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        Shadows.shadowOf(app.getPackageManager()).installPackage(game);
        File gameCache = write(new File(root, "Android/data/com.example.game/cache/img.bin"), 4000);
        File ownCache = write(new File(app.getExternalCacheDir(), "feed.bin"), 1000);
        File tmp = write(new File(root, "Work/draft.tmp"), 3000);
        File apk = write(new File(root, "Download/old.apk"), 5000);
        File keepApk = write(new File(root, "Download/keep.apk"), 7000);
        File empty = new File(root, "Work/empty");
        empty.mkdirs();
        File thumbs = write(new File(root, "DCIM/.thumbnails/t1.jpg"), 2000);
        long freed = gameCache.length() + ownCache.length() + tmp.length() + apk.length()
                + empty.length() + thumbs.length();

        Activity main = Screens.next(Screens.launch());
        main.findViewById(R.id.tv_clean_status).performClick();
        JunkCleanerActivity junk = (JunkCleanerActivity) Screens.next(main);
        await(() -> junk.findViewById(R.id.bt_clean_now).getVisibility() == View.VISIBLE);
        RecyclerView list = junk.findViewById(R.id.recycler_view);
        for (String group : new String[]{"Temp files and empty folders", "Log files", "Obsolete APKs", "Cache junk"}) {
            row(list, group).performClick();
        }
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("Cache junk", "com.example.game", "Thumbnails in DCIM", "RAM Optimizer",
                "Obsolete APKs", "keep.apk", "old.apk", "Log files", "Temp files and empty folders", "empty", "draft.tmp"), titles);
        row(list, "keep.apk").performClick();

        JunkDeleteService service = Robolectric.buildService(JunkDeleteService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JunkDeleteService.class), service.onBind(null));
        junk.findViewById(R.id.bt_clean_now).performClick();
        Activity now = Screens.next(junk);
        await(() -> Shadows.shadowOf(now).peekNextStartedActivity() != null);
        Activity result = Screens.next(Screens.next(now));

        for (File gone : new File[]{gameCache, ownCache, tmp, apk, empty, thumbs}) {
            assertFalse(gone.getPath(), gone.exists());
        }
        assertTrue(keepApk.exists());
        assertEquals(unnamed.SizeFormatter.formatSize(app, freed),
                ((TextView) result.findViewById(R.id.tv_number)).getText().toString());
    }
}
