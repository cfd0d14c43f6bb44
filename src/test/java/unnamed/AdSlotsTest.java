/*
 * Checks the ad slots of several screens when no ad loads: home and big-file slots must hide,
 * navigation must not wait for an interstitial, and the slot config decides whether one is tried.
 * setUp clears every cached singleton the ad and config code keeps, drops the cached home native
 * ad, and only then initialises CleanerEnvironment. Each test therefore builds its screens against
 * fresh state. The config test loads JSON straight into ModelConfigLoader and traces the enable
 * flag and the per-placement cap count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanreno.ramoptimizer.MainApplication;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkCleanerActivity;
import com.prirara.cross.CleanerEnvironment;
import com.prirara.cross.config.AdCapHelper;
import com.prirara.cross.config.ModelConfig;
import com.prirara.cross.config.ModelConfigLoader;
import com.lanreno.ramoptimizer.feature.bigfile.BigFileActivity;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.prirara.cross.coption.cos.PromoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Ad slots against the SDK stand-ins: nothing fills, so the slot hides or the screen goes on. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.reset(AppPreferences.class, "instance");
        Screens.reset(FirebaseRemoteConfig.class, "instance");
        Screens.reset(CleanerEnvironment.class, "instance");
        Screens.reset(PromoManager.class, "instance");
        Screens.reset(com.tencent.mmkv.MMKV.class, "defaultInstance");
        Screens.reset(com.prirara.cross.config.MmkvStore.class, "instance");
        Screens.reset(com.prirara.cross.config.AdCapHelper.class, "store");
        // The native ad manager is a shared INSTANCE that outlives one test, so a cached home ad
        // from an earlier test is removed here.
        NativeTemplateAdManager.INSTANCE.destroyAd("nt_home");
        // Init runs after the resets so it builds against fresh singletons. The cast requires the
        // Robolectric application to be MainApplication, or it throws.
        CleanerEnvironment.init(app, (MainApplication) app);
        AppPreferences.getInstance(app).setFirstOpenAppV2(true);
    }

    @Test
    public void homeNativeSlotHidesAndJunkCardOpensWithoutInterstitial() throws Exception {
        // Screens.next takes the activity that the launch started, here the main screen.
        Activity main = Screens.next(Screens.launch());
        assertEquals(View.GONE, main.findViewById(R.id.fl_ad_container).getVisibility());

        // With nothing loaded the click must still start JunkCleanerActivity. Screens.idle lets
        // posted work run before the next started activity is read.
        main.findViewById(R.id.tv_clean_status).performClick();
        Screens.idle();
        assertEquals(JunkCleanerActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bigFileBannerHidesWhenNoAdFills() throws Exception {
        Screens.mountStorage();
        Activity bigFiles = Screens.start(new Intent(app, BigFileActivity.class));
        ViewGroup holder = bigFiles.findViewById(R.id.ll_banner_view);
        View banner = holder.getChildAt(0);
        // The banner is the first child of ll_banner_view and must be a BannerView. With no fill
        // it is set GONE rather than removed from the holder.
        assertTrue(banner instanceof BannerView);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void slotConfigDecidesWhetherAnInterstitialIsTried() throws Exception {
        Activity main = Screens.next(Screens.launch());
        // The bundled default names no unit: lookups give the plain fallback.
        assertEquals("", ModelConfigLoader.getInstance().getConfig("inter_home").getName());

        boolean[] done = {false};
        // With enable false the unit is stored by name yet reports inactive, although its own
        // active flag is true. As a result tryShowResultInterstitial returns false.
        ModelConfigLoader.getInstance().loadConfig(app, "{\"enable\":false,\"units\":"
                + "[{\"name\":\"it_result\",\"an\":\"unity\",\"active\":true,\"cap\":2,\"when\":\"after\"}]}");
        ModelConfig stored = ModelConfigLoader.getInstance().getConfig("it_result");
        assertEquals("it_result", stored.getName());
        assertFalse(stored.isActive());
        // A false return does not run the callback, so done stays false; the final assertion
        // checks this.
        assertFalse(InterstitialAdManager.tryShowResultInterstitial(main, "it_result", "after", "after", () -> done[0] = true));

        ModelConfigLoader.getInstance().loadConfig(app, "{\"enable\":true,\"units\":"
                + "[{\"name\":\"it_result\",\"an\":\"unity\",\"active\":true,\"cap\":2,\"when\":\"after\"}]}");
        // The count is kept under the placement key inter_result, not the unit name it_result.
        // With cap 2, isCapReached gives true with nothing recorded and false after one
        // recordShown.
        assertTrue(AdCapHelper.isCapReached(ModelConfigLoader.getInstance().getConfig("it_result"), "inter_result"));
        AdCapHelper.recordShown("inter_result");
        assertFalse(AdCapHelper.isCapReached(ModelConfigLoader.getInstance().getConfig("it_result"), "inter_result"));
        assertFalse(done[0]);
    }

    @Test
    public void rewardedAdShownBeforeAnyLoadFallsToUnityAndReportsItsFailure() throws Exception {
        Activity main = Screens.next(Screens.launch());
        boolean[] failed = {false};
        RewardedAdManager rewarded = new RewardedAdManager() { };
        rewarded.setListener(new RewardedAdManager.RewardedAdCallback() {
            @Override public void onAdLoaded() { }
            @Override public void onAdError() { failed[0] = true; }
            @Override public void onRewarded() { }
            @Override public void onAdDismissed() { }
        });
        // showAd returns true even though nothing was loaded. The failure reaches onAdError only
        // after Screens.idle runs the looper.
        assertTrue(rewarded.showAd(main));
        Screens.idle();
        assertTrue(failed[0]);
    }

    @Test
    public void resultScreensPassTheEmptyInterstitialAndHideTheNativeSlot() throws Exception {
        Screens.mountStorage();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        Activity main = Screens.next(Screens.launch());
        // The cached result native ad is dropped first so nothing can fill the result screen's
        // ad_container.
        NativeTemplateAdManager.INSTANCE.destroyAd("nt_result");
        ResultActivity.start(main, "Done", "12", ResultType.JUNK, true);
        // ResultActivity.start first opens an activity that finishes itself. The result screen is
        // the one that activity starts next.
        Activity forward = Screens.next(main);
        assertTrue(forward.isFinishing());
        Activity result = Screens.next(forward);
        assertTrue(result instanceof ResultActivity);
        assertEquals(View.GONE, result.findViewById(R.id.ad_container).getVisibility());
    }
}
