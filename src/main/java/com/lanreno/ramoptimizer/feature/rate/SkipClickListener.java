/*
 * Negative-button handler for RatingPopupDialog: it closes the popup and then logs a skip event.
 * Unlike OkClickListener, it leaves the rated preference unchanged.
 */
package com.lanreno.ramoptimizer.feature.rate;

import android.view.View;

import com.lanreno.ramoptimizer.utils.EventTracker;

public final class SkipClickListener implements View.OnClickListener {

    public final RatingPopupDialog popup;

    @Override
    public final void onClick(View v) {
        popup.dismiss();
        EventTracker.getInstance().logEvent("ratting_skip_popup");
    }

    public SkipClickListener(RatingPopupDialog dialog) {
        this.popup = dialog;
    }

}
