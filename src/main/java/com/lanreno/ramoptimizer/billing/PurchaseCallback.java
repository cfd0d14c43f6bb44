/*
 * Handles results from the purchase flow. On a successful update it records premium status in the
 * activity's settings, broadcasts a PurchaseEvent over the default EventBus, shows a toast, opens
 * the success screen when an offer was selected, and then closes the purchase activity.
 * Cancellation and errors leave the state and the screen as they are. The callback reads the
 * activity's appSettings and selectedOffer fields, so those must already be set when the billing
 * layer calls back.
 */
package com.lanreno.ramoptimizer.billing;

import android.content.Intent;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.ToastUtils;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.PurchaseEvent;
import unnamed.PurchaseListener;

class PurchaseCallback implements PurchaseListener {

    final PurchaseActivity activity;

    PurchaseCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchasedList) {
        try {
            activity.appSettings.setSaveActiveUserPremiumSub(true);
            activity.appSettings.setSaveActiveUserPremiumOnetime(true);

            EventBus.getDefault().post(new PurchaseEvent(true));
            ToastUtils.show(activity, R.string.restore_message_success);

            /*
            Show the congratulation screen
             */
            if (activity.selectedOffer != null) {
                Gson gson = new Gson();
                String mParams = gson.toJson(activity.selectedOffer);
                activity.startActivity(new Intent(activity, PurchaseSuccessActivity.class)
                        .putExtra("purchased_package_data", mParams)
                );
            }
            activity.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onError(int resultCode) {
    }
}
