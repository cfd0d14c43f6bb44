package com.prirara.cross.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanreno.ramoptimizer.Screens;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unity Ads started with the app; a show through the stand-in hands control back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class UnityAdsHelperTest {
    @Test
    public void initialisedAtStartAndShowReturnsThroughCallback() throws Exception {
        Screens.returningUser();
        Activity main = Screens.next(Screens.launch());
        assertTrue(UnityAds.isInitialized());

        int[] completed = {0};
        assertTrue(UnityAdsHelper.showAd(main, "item_function", () -> completed[0]++));
        Screens.idle();
        assertEquals(1, completed[0]);
    }
}
