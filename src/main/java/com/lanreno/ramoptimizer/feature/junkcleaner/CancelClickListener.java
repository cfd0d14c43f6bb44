/*
 * Handles the scan view's cancel button: it may open an onboarding screen, then stops the scan and
 * reports the cancel through getCallback, which falls back to a no-op when no callback is set.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import android.content.Intent;
import android.view.View;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.onboarding.Onboarding3Activity;
import com.lanreno.ramoptimizer.utils.ThrottledClickListener;

class CancelClickListener extends ThrottledClickListener {
    final JunkCleanerScanView view;

    CancelClickListener(JunkCleanerScanView view) {
        this.view = view;
    }

    @Override
    public void onClicked(View v) {
        // Onboarding3Activity opens only when isFirstOpenAppV2 is false; the transition override
        // needs an Activity, so it is skipped while hostActivity is unset.
        if (!AppPreferences.getInstance(view.getContext()).isFirstOpenAppV2()) {
            this.view.getContext().startActivity(new Intent(this.view.getContext(), Onboarding3Activity.class));
            if (this.view.hostActivity != null) {
                this.view.hostActivity.overridePendingTransition(R.anim.as, R.anim.at);
            }
        }
        view.stopScan();
        this.view.getCallback().onCancel();
    }
}
