/*
 * Opens PurchaseActivity directly with no billing store reachable, so the offers load without
 * store prices and the retry dialog appears. One test walks through retry and restore. Another
 * feeds a purchase straight into the BillingManager listener and follows it to the success screen.
 * The third checks the exit promo shown on back. setUp gives each test a new preferences
 * singleton, so premium flags do not carry over from one test to the next.
 */
package com.lanreno.ramoptimizer.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import unnamed.BillingManager;

/** The purchase screen as the app opens it: no store here, so no offers, the retry path, nothing to restore. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.reset(AppPreferences.class, "instance");
        // Recreated now with the application context, before any screen asks for it.
        AppPreferences.getInstance(app);
    }

    /** The intent PurchaseHelper.launchPurchaseIfNeeded sends. */
    private PurchaseActivity open() throws Exception {
        Intent intent = new Intent(app, PurchaseActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return (PurchaseActivity) Screens.start(intent);
    }

    @Test
    public void noOffersFromStoreLeadsToRetryAndRestoreFindsNothing() throws Exception {
        PurchaseActivity activity = open();
        RecyclerView offers = activity.findViewById(R.id.rvOffers);
        // Three rows are listed with no store answering, and the third has no original price to
        // show.
        assertEquals(3, offers.getAdapter().getItemCount());
        assertEquals("", activity.offers.get(2).originalPrice);

        Dialog retry = ShadowDialog.getLatestDialog();
        assertNotNull(retry);
        assertTrue(retry.isShowing());
        retry.findViewById(R.id.btnRetry).performClick();
        // Retrying fails the same way, so a new retry dialog replaces the first one.
        Screens.idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != retry && again.isShowing());

        activity.findViewById(R.id.tvRestorePurchase).performClick();
        assertEquals(app.getString(R.string.restore_message_fail), ShadowToast.getTextOfLatestToast());
        // A failed restore leaves the screen open and saves no one-time premium flag.
        assertTrue(!activity.isFinishing());
        assertTrue(!AppPreferences.getInstance(app).isSaveActiveUserPremiumOnetime());
    }

    @Test
    public void ownPurchaseCallShowsSuccessScreenWithChosenPackage() throws Exception {
        PurchaseActivity activity = open();
        RecyclerView offers = activity.findViewById(R.id.rvOffers);
        // Measuring and laying out lets the RecyclerView create its item views; without this,
        // findViewHolderForAdapterPosition returns null. The 3000-pixel height leaves room for
        // every row.
        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 3000);
        // Selects the second package, whose 12-month label the success screen must show.
        offers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_backround).performClick();

        Purchase purchase = new Purchase("{\"productId\":\"sub_1year_new\",\"purchaseState\":1,"
                + "\"purchaseToken\":\"t\",\"acknowledged\":true}", "sig");
        ((BillingManager) BillingManager.INSTANCE).onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(purchase));
        Screens.idle();

        // The screen closes, the subscription flag is saved, and the success screen is the
        // activity it started.
        assertTrue(activity.isFinishing());
        assertTrue(AppPreferences.getInstance(app).isSaveActiveUserPremiumSub());
        Activity success = Screens.next(activity);
        assertTrue(success instanceof PurchaseSuccessActivity);
        TextView time = success.findViewById(R.id.layoutPackage).findViewById(R.id.tvSubTime);
        assertEquals(app.getString(R.string.subs_12_month), time.getText().toString());
    }

    @Test
    public void leavingWithoutSaleOffersExitPromoThatClosesTheScreen() throws Exception {
        PurchaseActivity activity = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRetry).performClick();
        Screens.idle();
        // Dismissing the second retry dialog first lets the back press reach the activity.
        ShadowDialog.getLatestDialog().dismiss();
        activity.onBackPressed();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing() && promo.findViewById(R.id.flCta) != null);
        assertTrue(!activity.isFinishing());
        // The promo's close icon, not the back press, is what finishes the screen.
        promo.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
