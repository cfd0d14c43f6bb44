/*
 * Success screen that shows the purchased package, passed in as JSON under the extra
 * purchased_package_data. It parses that extra with Gson into an OfferModel, shows its period and
 * a price formatted by package type, and finishes when the close button is tapped.
 */
package com.lanreno.ramoptimizer.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.billing.model.OfferModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import unnamed.ActivityPurchaseSuccessBinding;
import unnamed.BaseActivity3;

public class PurchaseSuccessActivity extends BaseActivity3 {

    @Override
    protected androidx.viewbinding.ViewBinding getBinding() {
        return ActivityPurchaseSuccessBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle bundle) {
        ((ActivityPurchaseSuccessBinding) binding).layoutPackage.ivCheck.setVisibility(View.GONE);
        ((ActivityPurchaseSuccessBinding) binding).layoutPackage.ivBadge.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            final String packageData = intent.getStringExtra("purchased_package_data");
            // Gson returns null for a null string, so a missing extra leaves the package row with
            // its layout defaults.
            final OfferModel offer = new Gson().fromJson(packageData, new TypeToken<OfferModel>() {
            }.getType());
            if (offer != null) {
                ((ActivityPurchaseSuccessBinding) binding).layoutPackage.tvSubTime.setText(offer.subTime);
                String priceText = offer.newPrice;
                // packageType 1 is monthly and 2 is yearly, each with its own price template; any
                // other type, such as forever's 3, shows newPrice as it is.
                if (offer.packageType == 1) {
                    priceText = getString(R.string.premium_monthly_price_template, offer.newPrice);
                } else if (offer.packageType == 2) {
                    priceText = getString(R.string.premium_yearly_price_template, offer.newPrice);
                }
                ((ActivityPurchaseSuccessBinding) binding).layoutPackage.tvPrice.setText(priceText);
            }
        }
        ((ActivityPurchaseSuccessBinding) binding).btnClose.setOnClickListener(new CloseSuccessListener(this));
    }
}
