/*
 * Click handler that closes the RateDialog it was built with, by calling dismiss on it for every
 * click.
 */
package com.lanreno.ramoptimizer.feature.rate;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final RateDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DismissClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

}
