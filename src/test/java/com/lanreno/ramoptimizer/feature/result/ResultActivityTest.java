/*
 * Drives the result screen in two ways. The first test walks the real flow from the main screen's
 * clean-status entry through the junk cleaner to the result screen. It checks the clean message,
 * that rating sets the stored flag and starts a view intent, and that the first recommended row
 * opens auto-clean settings and finishes the result screen. The second test starts the result
 * screen directly with the extras a photo optimization passes, then checks the message and that
 * share opens the photo file as an image.
 */
package com.lanreno.ramoptimizer.feature.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.junkcleaner.AutoCleanSettingsActivity;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkCleanerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void cleanPhoneResultOffersAutoCleanAndRating() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = Screens.returningUser();
        prefs.markJunkOptimized(); // cleaned just now: the card shows the phone is clean
        // Grants this package the all-files storage app op and adds a primary external dir, so
        // storage reads as present and permitted through the cleaning flow below.
        int uid = app.getApplicationInfo().uid;
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("primary");
        Shadows.shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(),
                android.app.AppOpsManager.MODE_ALLOWED);

        Activity main = Screens.next(Screens.launch());
        main.findViewById(R.id.tv_clean_status).performClick();
        Activity solved = Screens.next(main);
        assertTrue(solved instanceof JunkCleanerActivity);
        // Robolectric never tells the views of a shown window that they became visible, so the
        // Lottie drawable would wait for ever to play: tell the animation view, as a device does.
        ((com.airbnb.lottie.LottieAnimationView) solved.findViewById(R.id.animation_view)).onVisibilityAggregated(true);
        // The cleaner's animation and delays run on the main looper's clock, so the loop idles it
        // in 100 ms steps until the junk cleaner asks for its next screen, failing once ten
        // seconds of real time pass.
        long end = System.currentTimeMillis() + 10_000;
        while (Shadows.shadowOf(solved).peekNextStartedActivity() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The result screen is the second activity started after the junk cleaner, so next is
        // followed twice.
        Activity result = Screens.next(Screens.next(solved));
        assertTrue(result instanceof ResultActivity);
        assertEquals("Your phone is clean", ((TextView) result.findViewById(R.id.tv_number)).getText().toString());

        // The rate button is looked up inside its own container, which scopes the lookup to the
        // rating card of this screen.
        result.findViewById(R.id.rate_container).findViewById(R.id.btn_rate).performClick();
        assertTrue(prefs.isRated());
        // The rating click is checked twice: once as the stored rated flag, once as the view
        // intent it starts.
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(result).getNextStartedActivity().getAction());

        RecyclerView rows = result.findViewById(R.id.recycler_view);
        // Robolectric does not lay the list out on its own; measuring with unspecified specs and
        // laying it out in a 1080 by 3000 box binds the rows, so getChildAt(0) is the first row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        View autoClean = rows.getChildAt(0);
        assertEquals("Auto Clean", ((TextView) autoClean.findViewById(R.id.tv_title)).getText().toString());
        autoClean.findViewById(R.id.btn_action_end).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the button's bounce
        // The one click both starts auto-clean settings and finishes the result screen.
        assertTrue(Screens.next(result) instanceof AutoCleanSettingsActivity);
        assertTrue(result.isFinishing());
    }

    @Test
    public void photoResultShowsItsMessageAndSharesTheNewPhoto() throws Exception {
        // Clears the preferences singleton so this test cannot see flags set by the other one,
        // then builds it again from the application.
        Screens.reset(AppPreferences.class, "instance");
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("primary");
        // The photo file is never written: the share intent only needs its path, and the assertion
        // compares URIs.
        java.io.File photo = new java.io.File(app.getExternalFilesDir(null), "photo_small.jpg");
        // As PhotoOptimizeActivity starts it.
        Intent intent = new Intent(app, ResultActivity.class)
                .putExtra("extra_message", "Photo optimized")
                .putExtra("extra_number_result", "1.20 MB")
                .putExtra("extra_type_result", com.lanreno.ramoptimizer.feature.result.model.ResultType.PHOTO_OPTIMIZE)
                .putExtra("new_path", photo.getPath());
        Activity result = Screens.start(intent);
        assertEquals("Photo optimized", ((TextView) result.findViewById(R.id.tv_message)).getText().toString());
        result.findViewById(R.id.btn_share).performClick();
        Intent view = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The data is a plain file URI built from the same path, with the generic image type set.
        assertEquals(android.net.Uri.fromFile(photo), view.getData());
    }
}
