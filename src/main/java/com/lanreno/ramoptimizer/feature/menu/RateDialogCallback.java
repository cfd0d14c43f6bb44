/*
 * Logs one analytics event when the rate dialog reports a rating and another, with a different
 * name, when it reports a dismissal.
 */
package com.lanreno.ramoptimizer.feature.menu;

import com.lanreno.ramoptimizer.feature.rate.RateDialog;
import com.lanreno.ramoptimizer.utils.EventTracker;

class RateDialogCallback implements RateDialog.Callback {
    RateDialogCallback(MenuFragment fragment) {
    }

    @Override
    public void onRated() {
        EventTracker.getInstance().logEvent("ratting_oke_popup_sc_menu");
    }

    @Override
    public void onDismiss() {
        EventTracker.getInstance().logEvent("ratting_skip_popup");
    }
}
