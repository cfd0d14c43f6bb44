/*
 * Exercises the Menu tab from a returning user's launch: sharing, the feedback mail, the star
 * rating card and its dialog, the once-per-session rate popup, and language and theme choice.
 * setUp clears the preferences singleton, the default night mode and MenuFragment's static
 * premiumFlag so that no test sees another's state. systemTheme undoes theme changes afterwards.
 * openMenu and openRow lead each test to its screen, chooserTarget unwraps the chooser intent the
 * app starts, and tapStar drives the rate card's SeekBar with touch events. Results are read from
 * started intents and from AppPreferences.
 */
package com.lanreno.ramoptimizer.feature.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.menu.language.LanguageActivity;
import com.lanreno.ramoptimizer.feature.menu.theme.ThemeActivity;
import com.lanreno.ramoptimizer.feature.rate.RateDialog;
import com.lanreno.ramoptimizer.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import unnamed.LocaleConfig;

/** The Menu tab's rows: share, feedback, rating, language, theme. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    private Context context;
    private AppPreferences preferences;

    @Before
    public void setUp() {
        Screens.reset(unnamed.AppPreferences.class, "instance");
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // premiumFlag is static, so a value set by the language test would otherwise carry into
        // later tests.
        MenuFragment.premiumFlag = false;
        context = RuntimeEnvironment.getApplication();
        // Later assertions read and change the app's stored state through this instance.
        preferences = Screens.freshInstall();
    }

    /**
     * Puts the theme back to the system's: AppCompat would otherwise recreate this test's
     * activities, still in its static list, when the next test's application applies the mode.
     */
    @After
    public void systemTheme() throws ReflectiveOperationException {
        preferences.setAppearanceMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // sActivityDelegates is AppCompat's private static collection of activity delegates. It is
        // reached by reflection and cleared while holding its own lock.
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        synchronized (delegates.get(null)) {
            ((java.util.Collection<?>) delegates.get(null)).clear();
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** A returning user's start, then the Menu tab. */
    public static MainActivity openMenu() throws Exception {
        // Marking the first open as done sends the launch past onboarding to the main screen, as
        // the first-result test in OnboardingTest also shows.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setFirstOpenAppV2(true);
        MainActivity main = (MainActivity) Screens.next(Screens.launch());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_menu);
        // Lets the tab switch and the Menu fragment's views settle before rows are looked up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return main;
    }

    /** Taps the menu row and shows the screen it opens. */
    public static Activity openRow(Activity main, int row) throws Exception {
        main.findViewById(row).performClick();
        // A row's click only records an intent; Screens.start turns the application's next started
        // intent into a running activity.
        return Screens.start(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Intent chooserTarget(Activity from) {
        // Consumes the activity's next started intent, so a second call returns the one after it.
        // Sends go through a chooser, whose EXTRA_INTENT is the actual share or mail intent.
        Intent chooser = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Lifts the finger at the given star of the rate card, as a user taps it. */
    private static void tapStar(SeekBar bar, int stars) {
        // The bar is spread over five stars, with star 1 at x = 0 and star 5 at the full width.
        // For a 400-pixel bar, stars = 2 gives 400 × 1 / 4 = 100.
        float x = bar.getWidth() * (stars - 1) / 4f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        // A DOWN followed by an UP at the same x makes one tap. The half-second idle then runs
        // whatever the release posts, such as the dialog or the store intent.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 1, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void shareOffersTheStoreLink() throws Exception {
        MainActivity main = openMenu();
        main.findViewById(R.id.ll_share).performClick();
        Intent share = chooserTarget(main);
        assertEquals("https://play.google.com/store/apps/details?id=com.lanreno.ramoptimizer",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackMailsTickedIssuesAndText() throws Exception {
        Activity feedback = openRow(openMenu(), R.id.ll_feedback);
        assertTrue(feedback instanceof FeedbackActivity);
        // Ticks two issues. Their labels are read back from the views below rather than written
        // out, so the check holds in any locale.
        feedback.findViewById(R.id.ll_ram).performClick();
        feedback.findViewById(R.id.ll_battery).performClick();
        ((EditText) feedback.findViewById(R.id.edt_other_feedback)).setText("slow after update");
        feedback.findViewById(R.id.btn_send).performClick();

        Intent mail = chooserTarget(feedback);
        assertEquals(Arrays.asList(context.getString(R.string.feedback_email)),
                Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        String ram = ((TextView) feedback.findViewById(R.id.tv_ram)).getText().toString();
        String battery = ((TextView) feedback.findViewById(R.id.tv_battery)).getText().toString();
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Ticked issues are joined by ", " after "Message: ", and the typed text comes last, after
        // "FeedbackOther: ".
        assertTrue(text, text.contains("Message: " + ram + ", " + battery + "\n"));
        assertTrue(text, text.endsWith("FeedbackOther: slow after update"));
        // A mailto: selector limits the chooser to mail apps, while the main intent carries the
        // address and text extras.
        assertEquals("mailto:", mail.getSelector().getDataString());
    }

    @Test
    public void emptyFeedbackStillSendsAndADoubleTapSendsOnce() throws Exception {
        Activity feedback = openRow(openMenu(), R.id.ll_feedback);
        View send = feedback.findViewById(R.id.btn_send);
        send.performClick();
        // With nothing ticked or typed, the message part is empty, but a mail is still offered.
        assertTrue(chooserTarget(feedback).getStringExtra(Intent.EXTRA_TEXT).contains("Message: \n"));
        send.performClick();
        // The second tap starts nothing, so repeated taps send one mail.
        assertNull(Shadows.shadowOf(feedback).getNextStartedActivity());
    }

    @Test
    public void ratingBelowThresholdAsksFeedbackAtThresholdOpensStore() throws Exception {
        MainActivity main = openMenu();
        SeekBar stars = main.findViewById(R.id.rating_stars).findViewById(R.id.seekbar_tran);
        // Two stars opens the rate dialog's feedback form. It records the star count and leaves
        // the app unrated.
        tapStar(stars, 2);
        Fragment menu = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MenuFragment).findFirst().get();
        // The dialog is a child fragment of the Menu fragment and is found by its tag.
        RateDialog dialog = (RateDialog) menu.getChildFragmentManager().findFragmentByTag("DIALOG_RATE");
        View form = dialog.getDialog().findViewById(R.id.ll_container_feedback);
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(2, preferences.getNumberStarRate());
        assertFalse(preferences.isRated());
        ((EditText) dialog.getDialog().findViewById(R.id.et_content_feedback)).setText("ads");
        dialog.getDialog().findViewById(R.id.tv_submit).performClick();
        // Submitting the form sends its text through a chooser mail, as the feedback screen does,
        // with the typed text at the end.
        Intent mail = chooserTarget(main);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("FeedbackOther: ads"));

        // Four stars on the same bar opens this package's store page and marks the app rated.
        tapStar(stars, 4);
        Intent store = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
        assertTrue(preferences.isRated());
    }

    @Test
    public void ratePopupShowsOncePerSessionAndNotAfterRating() throws Exception {
        MainActivity main = openMenu();
        AppUtils.showRateDialogOnce(main);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Clears the shadow's latest dialog, so a null afterwards shows that the second call
        // displayed nothing.
        ShadowDialog.reset();
        AppUtils.showRateDialogOnce(main);
        assertNull(ShadowDialog.getLatestDialog());

        // The session flag is cleared here, but with the rated flag set the popup still stays
        // hidden.
        preferences.setRateShowedInSession(false);
        preferences.setRate(true);
        AppUtils.showRateDialogOnce(main);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void languageChoiceRestartsInThatLocale() throws Exception {
        MainActivity main = openMenu();
        assertEquals("English", ((TextView) main.findViewById(R.id.tv_language)).getText().toString());
        Activity languages = openRow(main, R.id.ll_language);
        assertTrue(languages instanceof LanguageActivity);
        RecyclerView list = languages.findViewById(R.id.rv_language);
        // Sixteen languages are listed; position 1 is French, as the locale checks below show.
        assertEquals(16, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("fr", LocaleConfig.getInstance(context).getLanguage());
        // Picking a different language saves it and finishes the list so the app can reopen in the
        // new locale.
        assertTrue(languages.isFinishing());
        Activity restarted = Screens.next(languages);
        // The restarted screen loads French strings, so its resources follow the saved locale and
        // not only the preference.
        assertEquals("Langue", restarted.getString(R.string.settings_choose_language));
        assertEquals("fr", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Choosing the language in use again changes nothing.
        ((RecyclerView) restarted.findViewById(R.id.rv_language)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(restarted.isFinishing());
        // The earlier pick is still marked, so Back tells the other screens of it.
        assertTrue(MenuFragment.premiumFlag);
    }

    @Test
    public void themeChoiceAppliesNightModeAndIsKept() throws Exception {
        Activity theme = openRow(openMenu(), R.id.ll_theme);
        assertTrue(theme instanceof ThemeActivity);
        // Dark sets the app-wide night mode and stores it, so a later start uses it too.
        theme.findViewById(R.id.ll_dark).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, preferences.getAppearanceMode());
        Activity restarted = Screens.next(theme);
        // The restarted activity's configuration carries the night flag in its UI mode bits.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                restarted.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        // A new launch reads the kept mode back into the Menu row's label.
        MainActivity main = openMenu();
        assertEquals(context.getString(R.string.theme_dark), ((TextView) main.findViewById(R.id.tv_theme)).getText().toString());
    }
}
