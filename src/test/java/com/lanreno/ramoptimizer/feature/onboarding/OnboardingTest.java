/*
 * Follows a fresh install's first run on a Robolectric device with 8 GB of memory, 3 GB of it
 * free, and neither all-files nor usage access granted. Consent comes first, in a bottom sheet on
 * StartActivity. Accepting leads to step 2, which shows memory figures and runs a one-time
 * optimise progress. Step 3 then asks for both grants in turn before its scan opens the junk
 * cleaner. The first result screen leads to the main screen and sets the preferences so later
 * launches go straight there. Each screen's exit is checked through the intent it starts.
 */
package com.lanreno.ramoptimizer.feature.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lanreno.ramoptimizer.InstalledApps;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.StartActivity;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.aboutus.PolicyActivity;
import com.lanreno.ramoptimizer.feature.home.BottomPolicyDialog;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkCleanerActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.Onboarding2Binding;

/** The first run, from the launcher on a fresh install: consent, step 2, step 3, first result. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private Context context;
    private AppPreferences preferences;

    @Before
    public void freshInstall() {
        context = RuntimeEnvironment.getApplication();
        preferences = Screens.freshInstall();
        // A total of 8,000,000,000 bytes with 3,000,000,000 free gives 5 GB in use, the figures
        // step 2 shows below.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8_000_000_000L;
        memory.availMem = 3_000_000_000L;
        Shadows.shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // MODE_DEFAULT leaves both permissions ungranted, so step 3 starts with its scan disabled.
        setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_DEFAULT);
        setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_DEFAULT);
    }

    private void setMode(String op, int mode) {
        // Sets the op only for this app's own uid and package.
        Shadows.shadowOf(context.getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(), context.getPackageName(), mode);
    }

    private static Intent nextIntent(Activity activity) {
        // Consumes the next started intent, so each call sees a newer one, and null once none is
        // left.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private Activity onboarding3() throws Exception {
        // Step 3 starts the app scan; the device holds one app besides this one.
        InstalledApps.install("com.example.notes", "Notes", 0, 5_000_000, 7_000_000, 1_000_000);
        // Setting both flags skips the consent sheet and step 2's progress, so the launch goes
        // straight to a step 2 whose button is ready.
        preferences.setPolicyAccepted(true);
        preferences.setDoneProgress(true);
        Activity step2 = Screens.next(Screens.launch());
        step2.findViewById(R.id.btn_continue).performClick();
        return Screens.next(step2);
    }

    @Test
    public void consentSheetLinksToPolicyAndRecordsConsent() throws Exception {
        Activity start = Screens.launch();
        BottomPolicyDialog sheet = (BottomPolicyDialog) ((FragmentActivity) start).getSupportFragmentManager()
                .findFragmentByTag("BottomPolicyDialog");
        Dialog dialog = sheet.getDialog();
        assertTrue(dialog.isShowing());

        TextView policy = dialog.findViewById(R.id.tv_policy);
        // The policy text holds two links. The second opens PolicyActivity without recording
        // consent.
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(policy);
        assertEquals(PolicyActivity.class.getName(), nextIntent(start).getComponent().getClassName());
        assertFalse(preferences.isPolicyAccepted());

        dialog.findViewById(R.id.bt_get_started).performClick();
        // Lets the work the button posts finish before the preference is read.
        Screens.idle();
        assertTrue(preferences.isPolicyAccepted());
        assertEquals(Onboarding2Activity.class.getName(), nextIntent(start).getComponent().getClassName());
        // Accepting hands off to step 2 and finishes the start screen, so Back does not return to
        // the sheet.
        assertTrue(start.isFinishing());
    }

    @Test
    public void consentSheetRestoredAfterRotationStillWorks() throws Exception {
        org.robolectric.android.controller.ActivityController<StartActivity> controller =
                org.robolectric.Robolectric.buildActivity(StartActivity.class).setup();
        Screens.idle();
        // recreate destroys and rebuilds the activity as a configuration change does. The sheet
        // must come back and keep its click handlers.
        controller.recreate();
        Screens.idle();
        StartActivity start = controller.get();
        BottomPolicyDialog sheet = (BottomPolicyDialog) start.getSupportFragmentManager().findFragmentByTag("BottomPolicyDialog");
        // Exactly one fragment means the sheet was restored, not added again beside the restored
        // one.
        assertEquals(1, start.getSupportFragmentManager().getFragments().size());
        TextView policy = sheet.getDialog().findViewById(R.id.tv_policy);
        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0].onClick(policy);
        assertEquals(PolicyActivity.class.getName(), nextIntent(start).getComponent().getClassName());

        sheet.getDialog().findViewById(R.id.bt_get_started).performClick();
        assertTrue(preferences.isPolicyAccepted());
        assertEquals(Onboarding2Activity.class.getName(), nextIntent(start).getComponent().getClassName());
    }

    @Test
    public void leavingConsentSheetLeavesTheApp() throws Exception {
        Activity start = Screens.launch();
        // Cancelling, as Back or a tap outside does, closes the app without consent and without
        // starting another screen.
        ShadowDialog.getLatestDialog().cancel();
        Screens.idle();
        assertTrue(start.isFinishing());
        assertFalse(preferences.isPolicyAccepted());
        assertNull(nextIntent(start));
    }

    @Test
    public void step2ShowsDeviceFiguresAndOptimizesOnce() throws Exception {
        preferences.setPolicyAccepted(true);
        // Showing the screen lets its 3 s optimise progress run to the end.
        Activity step2 = Screens.next(Screens.launch());
        assertTrue(step2 instanceof Onboarding2Activity);
        Onboarding2Binding binding = ((Onboarding2Activity) step2).binding;
        assertEquals(context.getString(R.string.onboarding_ram_used, "5.00 GB", "8.00 GB"), binding.tvRam.getText().toString());
        // The RAM bar counts in millions of bytes: 8,000,000,000 gives a max of 8000, and
        // 5,000,000,000 used gives 5000.
        assertEquals(8000, binding.pbRam.getMax());
        assertEquals(5000, binding.pbRam.getProgress());
        assertEquals(10000, binding.pbOptimize.getProgress());
        // Once the progress ends, the done layout replaces the progress layout and the preference
        // records it.
        assertEquals(View.VISIBLE, binding.layoutDone.getVisibility());
        assertEquals(View.INVISIBLE, binding.layoutProgress.getVisibility());
        assertTrue(preferences.isDoneProgress());

        binding.btnContinue.performClick();
        assertEquals(Onboarding3Activity.class.getName(), nextIntent(step2).getComponent().getClassName());
        // Seen once: the next visit shows the bars without running the progress.
        Activity again = Screens.start(new Intent(context, Onboarding2Activity.class));
        // With the done flag kept, a new step 2 leaves the optimise bar at 0.
        assertEquals(0, ((Onboarding2Activity) again).binding.pbOptimize.getProgress());
    }

    @Test
    public void step3AsksForBothGrantsThenScans() throws Exception {
        Activity step3 = onboarding3();
        View scan = step3.findViewById(R.id.btn_scan_now);
        // The scan stays disabled until both grants are in place.
        assertFalse(scan.isEnabled());

        step3.findViewById(R.id.layout_grant).performClick();
        // The first tap asks for all-files access. Once that mode is allowed and a second passes,
        // the screen starts a next activity, which still holds the scan button.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, nextIntent(step3).getAction());
        setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        step3 = Screens.next(step3);
        assertFalse(step3.findViewById(R.id.btn_scan_now).isEnabled());

        step3.findViewById(R.id.layout_grant).performClick();
        // With storage granted, the same grant row now asks for usage access.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextIntent(step3).getAction());
        setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        step3 = Screens.next(step3);
        scan = step3.findViewById(R.id.btn_scan_now);
        assertTrue(scan.isEnabled());

        scan.performClick();
        // The scan marks the first result as pending and opens the junk cleaner.
        assertTrue(preferences.isResultFirst());
        assertEquals(JunkCleanerActivity.class.getName(), nextIntent(step3).getComponent().getClassName());
    }

    @Test
    public void step3DialogAllowAsksAgainWhileGrantMissing() throws Exception {
        Activity step3 = onboarding3();
        step3.findViewById(R.id.layout_grant).performClick();
        assertNotNull(nextIntent(step3));
        // Still waiting for the grant: the screen is not reopened.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(nextIntent(step3));
        // Back from the settings page without the grant: the dialog names what is missing.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(step3);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(step3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_allow).performClick();
        // Allow in the dialog asks again for the grant that is still missing, all-files access.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, nextIntent(step3).getAction());
    }

    @Test
    public void firstResultShowsFiguresThenMainScreenAndNextStartGoesThere() throws Exception {
        // ResultFirstActivity.start only starts an intent. The intent is taken from the
        // application and run as a screen.
        ResultFirstActivity.start(context, "done", "69 kB", ResultType.JUNK);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity result = Screens.start(intent);
        assertEquals("69 kB", ((TextView) result.findViewById(R.id.tv_number_result)).getText().toString());
        // The device's storage is this machine's disk (Screens.mountStorage).
        java.io.File disk = new java.io.File("/");
        // Used storage as a rounded percentage: a 100 GB disk with 40 GB usable gives 60.
        long used = Math.round((disk.getTotalSpace() - disk.getUsableSpace()) * 100.0 / disk.getTotalSpace());
        assertEquals(String.valueOf(used), ((TextView) result.findViewById(R.id.tv_storage)).getText().toString());
        // Matches the memory set in freshInstall: 5 of 8 GB used is 62.5 percent, shown as 63.
        assertEquals("63", ((TextView) result.findViewById(R.id.tv_ram)).getText().toString());

        result.findViewById(R.id.btn_next).performClick();
        assertEquals(MainActivity.class.getName(), nextIntent(result).getComponent().getClassName());
        // Leaving the result marks the first open done and clears the pending first result, so the
        // next launch goes through StartActivity straight to the main screen.
        assertTrue(preferences.isFirstOpenAppV2());
        assertFalse(preferences.isResultFirst());

        Activity start = Screens.launch();
        assertTrue(start instanceof StartActivity);
        assertTrue(Screens.next(start) instanceof MainActivity);
    }
}
