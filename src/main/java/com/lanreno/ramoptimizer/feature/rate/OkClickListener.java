/*
 * Handles the positive button of RatingPopupDialog. It logs an analytics event, opens the market
 * page using the popup's context, stores the rated flag in the cached preferences, and then closes
 * the popup.
 */
package com.lanreno.ramoptimizer.feature.rate;

import android.view.View;

import java.util.Objects;

import unnamed.BaseDialog;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.EventTracker;

public final class OkClickListener implements View.OnClickListener {

    public final RatingPopupDialog popup;

    @Override
    public final void onClick(View v) {
        BaseDialog thisNow = popup;
        // Fails fast with NullPointerException if the listener was built with a null popup.
        Objects.requireNonNull(thisNow);
        EventTracker.getInstance().logEvent("ratting_oke_popup_sc_home");
        AppUtils.openMarketPage(thisNow.getContext());
        AppPreferences.getCachedInstance().setRate(true);
        thisNow.dismiss();
    }

    public OkClickListener(RatingPopupDialog dialog) {
        this.popup = dialog;
    }

}
