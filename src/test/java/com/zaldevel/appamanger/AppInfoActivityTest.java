/*
 * Walks from the deep clean screen into the app manager, opens one app's details, and checks the
 * figures shown for a package added with InstalledApps, then the uninstall request. Rx computation
 * work is redirected to the trampoline scheduler, so chains finish on the calling thread before
 * the assertions run. The @After method restores the default schedulers for later tests.
 */
package com.zaldevel.appamanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.InstalledApps;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.libsimpl.AppManagerActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** App details: opened from the app manager list, figures and permissions of the installed package. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoActivityTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.freshDevice();
        // Trampoline runs each computation task inline, so results are already on screen when the
        // next line runs.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void restoreSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void showsTheTappedAppWithItsPermissionsAndUninstalls() throws Exception {
        // The three large figures add up to 121,000,000, which matches the "121 MB" checked below.
        InstalledApps.install("com.example.maps", "Maps", 0, 50_000_000, 70_000_000, 1_000_000,
                Manifest.permission.CAMERA, Manifest.permission.READ_SMS, Manifest.permission.INTERNET);
        // The installer is set to the store package, so the permission field is expected to show
        // the installed-from-store string.
        app.getPackageManager().setInstallerPackageName("com.example.maps", "com.android.vending");

        Activity deep = Screens.open(ResultType.DEEP_CLEAN);
        deep.findViewById(R.id.btn_cleaner_app_data).performClick();
        Activity manager = Screens.next(deep);
        assertTrue(manager instanceof AppManagerActivity);
        RecyclerView users = manager.findViewById(R.id.rv_app_list);
        // A RecyclerView has no child rows until it is measured and laid out. A 4000 px height
        // gives room for several rows.
        users.measure(0, 0);
        users.layout(0, 0, 1000, 4000);
        // Clicks the info target on the second laid-out row. The info screen's intent is caught
        // from the application shadow.
        users.getChildAt(1).findViewById(R.id.item_app_list_info).performClick();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Turns the captured intent into a running activity, so its views can be read.
        Activity info = Screens.start(started);
        assertTrue(info instanceof AppInfoActivity);

        assertEquals("Maps", ((TextView) info.findViewById(R.id.actionBarTitle)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.tv_detail_title_version)).getText().toString().contains("1.0"));
        assertTrue(((TextView) info.findViewById(R.id.tv_detail_title_size)).getText().toString().contains("121 MB"));
        assertEquals(info.getString(R.string.detail_title_installed_gplay),
                ((TextView) info.findViewById(R.id.tv_detail_permission)).getText().toString());
        // Camera and SMS are on the app's list of notable permissions, INTERNET is not.
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.rv_permission)).getAdapter().getItemCount());
        assertEquals(82, ((ProgressBar) info.findViewById(R.id.progress_detail_safe)).getProgress());

        info.findViewById(R.id.bt_detail_uninstall).performClick();
        // The uninstall intent is started by the info activity itself, so its own shadow holds it.
        // The data is a package URI whose scheme-specific part is the package name.
        Intent uninstall = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("com.example.maps", uninstall.getData().getSchemeSpecificPart());
    }
}
