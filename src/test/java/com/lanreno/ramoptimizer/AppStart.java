package com.lanreno.ramoptimizer;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkDeleteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Starts the app as a user does on a fresh install (not part of the test suite: run with
 * mvn -q -o test -Dtest=AppStart). On each screen it writes a PNG to target/screenshots/, prints
 * which activity shows and taps what the table below names; system pages the app opens are
 * answered as the user would (the grant given through Robolectric's shadows). On the main screen
 * it shows each tab and, the first time, the screen of each Menu row; then it starts the app a
 * second time, which goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart {

    /** On this screen (its activity, or the dialog over it), tap the first of these ids that can be tapped. */
    private static final Map<String, int[]> TAPS = new LinkedHashMap<>();
    /** On this system page (intent action), the user grants what it asks for. */
    private static final Map<String, Consumer<Context>> SYSTEM_PAGES = new LinkedHashMap<>();

    static {
        TAPS.put("BottomPolicyDialog", new int[]{R.id.bt_get_started});
        TAPS.put("Onboarding2Activity", new int[]{R.id.btn_continue});
        TAPS.put("Onboarding3Activity", new int[]{R.id.btn_scan_now, R.id.layout_grant});
        TAPS.put("JunkCleanerActivity", new int[]{R.id.bt_clean_now});
        TAPS.put("ResultFirstActivity", new int[]{R.id.btn_next});
        SYSTEM_PAGES.put(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, context -> {
            allow(context, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        SYSTEM_PAGES.put(Settings.ACTION_USAGE_ACCESS_SETTINGS, context -> allow(context, AppOpsManager.OPSTR_GET_USAGE_STATS));
    }

    /** Services the app binds to: the system creates them and hands over their binder. */
    private static final Class<?>[] SERVICES = {JunkDeleteService.class};

    private static void allow(Context context, String op) {
        setMode(context, op, AppOpsManager.MODE_ALLOWED);
    }

    private static void setMode(Context context, String op, int mode) {
        Shadows.shadowOf(context.getSystemService(AppOpsManager.class))
                .setMode(op, Process.myUid(), context.getPackageName(), mode);
    }

    @SuppressWarnings("unchecked")
    private static void runServices(Context context) {
        for (Class<?> type : SERVICES) {
            Intent intent = new Intent(context, type);
            android.app.Service service = Robolectric.buildService((Class<? extends android.app.Service>) type, intent).create().get();
            Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        }
    }

    private int shot;

    @Test
    public void start() throws Exception {
        Screens.mountStorage();
        Context context = RuntimeEnvironment.getApplication();
        // A fresh install: no all-files access, no usage access yet.
        setMode(context, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_DEFAULT);
        setMode(context, AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_DEFAULT);
        runServices(context);
        Screens.hostMemory();
        for (String app : new String[]{"Chat", "Maps", "Music"}) {
            String name = "com.example." + app.toLowerCase();
            InstalledApps.install(name, app, "/data/app/" + name + "/base.apk", true);
        }
        File junk = new File(android.os.Environment.getExternalStorageDirectory(), "Download/old.log");
        junk.getParentFile().mkdirs();
        java.nio.file.Files.write(junk.toPath(), new byte[64 * 1024]);

        System.out.println("--- first start");
        walk(Screens.launch());
        System.out.println("junk file still on disk after the first clean: " + junk.exists());
        System.out.println("--- second start");
        walk(Screens.launch());
    }

    private void walk(Activity activity) throws Exception {
        for (int step = 0; activity != null && step < 20; step++) {
            settle(activity);
            if (((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == 0
                    && Shadows.shadowOf(activity).peekNextStartedActivity() != null) {
                // A router without a screen of its own (the launcher on later starts) hands on at once.
                System.out.println("passes through: " + activity.getClass().getName());
                activity = Screens.next(activity);
                continue;
            }
            DialogFragment sheet = shownDialog(activity);
            String screen = sheet != null ? sheet.getClass().getSimpleName() : activity.getClass().getSimpleName();
            View window = sheet != null ? sheet.getDialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
            System.out.println("showing: " + activity.getClass().getName() + (sheet != null ? " + " + screen : "")
                    + " -> " + Screens.capture(window, String.format("%02d-%s", shot++, screen)));
            if (activity instanceof MainActivity) {
                showTabs(activity);
                if (shot < 20) {
                    showMenuRows(activity);
                }
                return;
            }
            View target = tappable(window, TAPS.get(screen));
            if (target != null) {
                System.out.println("  tap: " + activity.getResources().getResourceEntryName(target.getId()));
                target.performClick();
                settle(activity);
            }
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            while (next != null && SYSTEM_PAGES.containsKey(next.getAction())) {
                System.out.println("  system page: " + next.getAction() + " (granted)");
                SYSTEM_PAGES.get(next.getAction()).accept(activity);
                settle(activity);
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            if (next == null && target == null) {
                System.out.println("  nothing to tap and nothing started: stop");
                return;
            }
            if (next != null) {
                activity = Screens.start(next);
            }
        }
    }

    /** The Menu tab's rows whose screens are shown once, on the first start. */
    private static final int[] MENU_ROWS = {R.id.ll_feedback, R.id.ll_about, R.id.ll_notify_alert, R.id.ll_ignore_list,
            R.id.ll_language, R.id.ll_theme};

    private void showMenuRows(Activity main) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_menu);
        Screens.idle();
        for (int row : MENU_ROWS) {
            main.findViewById(row).performClick();
            Activity screen = Screens.start(Shadows.shadowOf(main).getNextStartedActivity());
            settle(screen);
            System.out.println("  menu " + main.getResources().getResourceEntryName(row) + ": " + screen.getClass().getName()
                    + " -> " + Screens.capture(screen.getWindow().getDecorView(), String.format("%02d-%s", shot++, screen.getClass().getSimpleName())));
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_home);
        Screens.idle();
    }

    private void showTabs(Activity activity) throws Exception {
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        for (int id : new int[]{R.id.nav_toolkit, R.id.nav_menu, R.id.nav_home}) {
            nav.setSelectedItemId(id);
            Screens.idle();
            String tab = activity.getResources().getResourceEntryName(id);
            System.out.println("  tab: " + tab + " -> "
                    + Screens.capture(activity.getWindow().getDecorView(), String.format("%02d-MainActivity-%s", shot++, tab)));
        }
    }

    /**
     * Lets the screen's timers, animations and background work run: the main looper's clock moves
     * on in steps until the screen starts another one or 20 s have passed.
     */
    private static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 40 && Shadows.shadowOf(activity).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        Screens.idle();
    }

    private static DialogFragment shownDialog(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    return (DialogFragment) fragment;
                }
            }
        }
        return null;
    }

    private static View tappable(View window, int[] ids) {
        if (ids == null) {
            return null;
        }
        for (int id : ids) {
            View view = window.findViewById(id);
            if (view != null && view.isShown() && view.isEnabled() && view.isClickable()) {
                return view;
            }
        }
        return null;
    }
}
