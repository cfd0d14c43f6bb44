package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanreno.ramoptimizer.MainApplication;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkCleanerActivity;
import com.prirara.cross.CleanerEnvironment;
import com.prirara.cross.config.ModelConfigLoader;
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
        CleanerEnvironment.init(app, (MainApplication) app);
        AppPreferences.getInstance(app).setFirstOpenAppV2(true);
    }

    @Test
    public void homeNativeSlotHidesAndJunkCardOpensWithoutInterstitial() throws Exception {
        Activity main = Screens.next(Screens.launch());
        assertEquals(View.GONE, main.findViewById(R.id.fl_ad_container).getVisibility());
        assertTrue(ModelConfigLoader.getInstance().getConfig("nt_home").getName() != null);

        main.findViewById(R.id.tv_clean_status).performClick();
        Screens.idle();
        assertEquals(JunkCleanerActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
