/*
 * Runs the junk cleaner end to end from Home's junk card under Robolectric. Files are written to
 * the shadow external storage and the scan screen is opened through scanFromCard. await drives the
 * main looper until scan or clean work shows on screen, and titles and row find list rows by their
 * text after a forced layout. One test cleans a chosen set and checks the files, the foreground
 * notification and the freed size on the result screen. The others check the empty-scan result and
 * how group checkboxes drive the total and the clean button.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanreno.ramoptimizer.InstalledApps;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.SizeFormatter;

/** The junk cleaner as Home's junk card opens it: scan, choose, clean, result. */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanerTest {

    /**
     * Writes the given count of zero bytes, creating any missing parent folders first. It returns
     * the file so that its length can be summed later.
     */
    static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The 10 s limit is wall-clock time. Each round advances the looper's clock by 50 ms and
        // sleeps 5 ms so that work off the main thread can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Lays the list out as a tall screen shows it; the titles of its rows in order. */
    static List<String> titles(RecyclerView list) {
        // EXACTLY specs of 1080×5000 plus the layout make RecyclerView bind every row that fits,
        // so the children follow adapter order from the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    static View row(RecyclerView list, String title) {
        // The index into titles matches the child index, because both come from the same laid-out
        // children in the same order.
        int index = titles(list).indexOf(title);
        assertTrue("no row " + title, index >= 0);
        return list.getChildAt(index);
    }

    /** Home's junk card, no clean in 30 minutes and no junk size stored (all-files access granted): the scan screen. */
    static JunkCleanerActivity scanFromCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.returningUser();
        int uid = app.getApplicationInfo().uid;
        ShadowEnvironment.addExternalDir("primary");
        // Marks all-files access as allowed for this app's uid so that the scan can read shared
        // storage.
        Shadows.shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Activity main = Screens.next(Screens.launch());
        // Clicking the junk card's status view starts the scan screen, which Screens.next returns.
        main.findViewById(R.id.tv_clean_status).performClick();
        return (JunkCleanerActivity) Screens.next(main);
    }

    @Test
    public void junkCardScansCleansChosenAndShowsFreedSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        InstalledApps.install("com.example.game", null, null, false);
        // The app is installed first so that its cache shows as its own row. With no label given,
        // the row is titled by package name.
        File gameCache = write(new File(root, "Android/data/com.example.game/cache/img.bin"), 4000);
        File ownCache = write(new File(app.getExternalCacheDir(), "feed.bin"), 1000);
        File tmp = write(new File(root, "Work/draft.tmp"), 3000);
        File apk = write(new File(root, "Download/old.apk"), 5000);
        File keepApk = write(new File(root, "Download/keep.apk"), 7000);
        File empty = new File(root, "Work/empty");
        empty.mkdirs();
        File thumbs = write(new File(root, "DCIM/.thumbnails/t1.jpg"), 2000);
        // Everything but keep.apk: 4000 + 1000 + 3000 + 5000 + 2000 = 15,000 bytes, plus whatever
        // length the file system reports for the empty folder.
        long freed = gameCache.length() + ownCache.length() + tmp.length() + apk.length()
                + empty.length() + thumbs.length();

        JunkCleanerActivity junk = scanFromCard();
        await(() -> junk.findViewById(R.id.bt_clean_now).getVisibility() == View.VISIBLE);
        RecyclerView list = junk.findViewById(R.id.recycler_view);
        // Clicking a group row expands it, so its items appear beneath it in the list checked
        // next.
        for (String group : new String[]{"Obsolete APKs", "Temp files and empty folders", "Cache junk"}) {
            row(list, group).performClick();
        }
        assertEquals(Arrays.asList("Cache junk", "com.example.game", "Thumbnails in DCIM", "RAM Optimizer",
                "Obsolete APKs", "keep.apk", "old.apk", "Log files", "Temp files and empty folders", "empty",
                "draft.tmp"), titles(list));
        // Unticks keep.apk so that it survives the clean and its 7000 bytes stay out of freed.
        row(list, "keep.apk").performClick();

        JunkDeleteService service = Robolectric.buildService(JunkDeleteService.class).create().get();
        // Binds the app to this service instance, so the screen's bindService reaches it and the
        // test can read its foreground notification afterwards.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JunkDeleteService.class), service.onBind(null));
        junk.findViewById(R.id.bt_clean_now).performClick();
        Activity now = Screens.next(junk);
        await(() -> Shadows.shadowOf(now).peekNextStartedActivity() != null);
        // now is the screen the clean button started; the result screen is two starts further on.
        Activity result = Screens.next(Screens.next(now));

        for (File gone : new File[]{gameCache, ownCache, tmp, apk, empty, thumbs}) {
            assertFalse(gone.getPath(), gone.exists());
        }
        assertTrue(keepApk.exists());
        assertEquals(10, Shadows.shadowOf(service).getLastForegroundNotificationId());
        assertEquals(SizeFormatter.formatSize(app, freed),
                ((TextView) result.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void scanFindingNothingShowsTheCleanPhoneResult() throws Exception {
        JunkCleanerActivity junk = scanFromCard();
        // The cancel button hides once the scan has finished.
        await(() -> junk.findViewById(R.id.btn_cancel_scan).getVisibility() != View.VISIBLE);
        // Robolectric never tells a shown window's views that they are visible; a device does.
        ((LottieAnimationView) junk.findViewById(R.id.animation_view)).onVisibilityAggregated(true);
        await(() -> Shadows.shadowOf(junk).peekNextStartedActivity() != null);
        Activity result = Screens.next(Screens.next(junk));
        assertEquals("Your phone is clean", ((TextView) result.findViewById(R.id.tv_number)).getText().toString());
        // The scan screen must also finish itself after handing off to the result.
        assertTrue(junk.isFinishing());
    }

    @Test
    public void uncheckingEveryGroupDisablesCleanUntilOneIsCheckedAgain() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "Download/old.apk"), 5000);
        write(new File(root, "Work/draft.tmp"), 3000);
        JunkCleanerActivity junk = scanFromCard();
        View clean = junk.findViewById(R.id.bt_clean_now);
        await(() -> clean.getVisibility() == View.VISIBLE);
        RecyclerView list = junk.findViewById(R.id.recycler_view);
        TextView total = junk.findViewById(R.id.tv_total_size);

        row(list, "Obsolete APKs").findViewById(R.id.cb_junk).performClick();
        assertTrue(clean.isClickable());
        // Only the two written files count, so with the APK group unticked the total is
        // draft.tmp's 3000 bytes.
        assertEquals(SizeFormatter.formatSize(junk, 3000), total.getText().toString());
        row(list, "Temp files and empty folders").findViewById(R.id.cb_junk).performClick();
        // With no group ticked, the button is not clickable and is dimmed to alpha 0.5.
        assertFalse(clean.isClickable());
        assertEquals(0.5f, clean.getAlpha(), 0f);

        row(list, "Obsolete APKs").findViewById(R.id.cb_junk).performClick();
        assertTrue(clean.isClickable());
        // Ticking the APK group again shows its 5000 bytes alone, because the temp group stays
        // unticked.
        assertEquals(SizeFormatter.formatSize(junk, 5000), total.getText().toString());
    }
}
