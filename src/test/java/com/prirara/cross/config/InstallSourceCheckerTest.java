/*
 * Tests InstallSourceChecker's eligibility rule under Robolectric. setUp resets the environment,
 * checker, MMKV and store singletons, then runs CleanerEnvironment.init again so each test starts
 * from fresh state. The first test shows that without a store nothing is recorded and an ad unit
 * enabled by config stays off. The second test sets the installer package, then turns on the
 * source check and matches the stored app_source against comma-separated lists.
 */
package com.prirara.cross.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanreno.ramoptimizer.MainApplication;
import com.lanreno.ramoptimizer.Screens;
import com.prirara.cross.CleanerEnvironment;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Whether this install qualifies for AdMob units: installer package and, when asked, the utm source. */
@RunWith(RobolectricTestRunner.class)
public class InstallSourceCheckerTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The resets must come before CleanerEnvironment.init below, so init builds new instances
        // instead of reusing ones left by another test.
        Screens.reset(CleanerEnvironment.class, "instance");
        Screens.reset(InstallSourceChecker.class, "instance");
        Screens.reset(MMKV.class, "defaultInstance");
        Screens.reset(MmkvStore.class, "instance");
        Screens.reset(AdCapHelper.class, "store");
        CleanerEnvironment.init(app, (MainApplication) app);
    }

    @Test
    public void withoutStoreNoReferrerIsSavedAndAdMobStaysOff() {
        InstallSourceChecker checker = InstallSourceChecker.getInstance();
        checker.fetchInstallSource();
        Screens.idle();
        SharedPreferences prefs = app.getSharedPreferences("lanreno_source_check", Context.MODE_PRIVATE);
        // A time_log of 0, the read default, means no fetch time was ever written.
        assertEquals(0L, prefs.getLong("time_log", 0L));
        assertFalse(checker.isEligible());
        // This config enables the unit for that network, yet isEnableAdMob must stay false because
        // the install is not eligible.
        ModelConfigLoader.getInstance().loadConfig(app, "{\"enable\":true,\"units\":[{\"name\":\"inter_home\",\"an\":\"admob\"}]}");
        assertFalse(ModelConfigLoader.getInstance().getConfig("inter_home").isEnableAdMob());
    }

    @Test
    public void playInstallPassesAndSourceListFiltersWhenEnabled() {
        InstallSourceChecker checker = InstallSourceChecker.getInstance();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertTrue(checker.isEligible());

        ((MmkvStore) AdCapHelper.getStore()).putValue("enable_check_source", true);
        SharedPreferences prefs = app.getSharedPreferences("lanreno_source_check", Context.MODE_PRIVATE);
        prefs.edit().putString("app_source", "Google-Play").commit();
        // The list is comma-separated with a space after the comma. "Google-Play" is expected to
        // match "google-play" even though the case differs.
        checker.setSourceList("google, google-play");
        assertTrue(checker.isEligible());
        prefs.edit().putString("app_source", "facebook").commit();
        assertFalse(checker.isEligible());
        checker.setSourceList("facebook");
        assertTrue(checker.isEligible());
    }
}
