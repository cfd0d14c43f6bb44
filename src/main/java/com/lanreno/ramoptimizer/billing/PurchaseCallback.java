package com.lanreno.ramoptimizer.billing;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

import com.lanreno.ramoptimizer.R;
import com.android.billingclient.api.k;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.c;

import unnamed.PurchaseEvent;
import unnamed.PurchaseListener;

class PurchaseCallback implements PurchaseListener {

    final PurchaseActivity activity;

    PurchaseCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(List<k> purchasedList) {
        try {
            activity.appSettings.setSaveActiveUserPremiumSub(true);
            activity.appSettings.setSaveActiveUserPremiumOnetime(true);

            c.b().k(new PurchaseEvent(true));
            MediaSessionCompat.E0(activity, R.string.restore_message_success);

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
