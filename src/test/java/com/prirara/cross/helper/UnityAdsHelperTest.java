/*
 * Checks that UnityAdsHelper.showAd, when the show fails, still returns true and runs the
 * completion callback exactly once after queued work is idled.
 */
package com.prirara.cross.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanreno.ramoptimizer.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Unity show that fails hands control back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class UnityAdsHelperTest {
    @Test
    public void failedShowReturnsThroughCallback() throws Exception {
        Screens.returningUser();
        Activity main = Screens.next(Screens.launch());
        // A one-element array lets the lambda count its calls.
        int[] completed = {0};
        assertTrue(UnityAdsHelper.showAd(main, "item_function", () -> completed[0]++));
        Screens.idle();
        assertEquals(1, completed[0]);
    }
}
