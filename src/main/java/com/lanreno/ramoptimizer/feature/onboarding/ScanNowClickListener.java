/*
 * Scan button handler for Onboarding3Activity. It sets the result-first preference, which
 * ResultFirstActivity clears when it moves to MainActivity, and it logs a scannow event.
 */
package com.lanreno.ramoptimizer.feature.onboarding;

import android.app.Activity;
import android.view.View;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkCleanerActivity;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkCleanerNowActivity;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkDeleteService;
import com.lanreno.ramoptimizer.utils.AutoStartUtils;
import com.lanreno.ramoptimizer.utils.EventTracker;

public final class ScanNowClickListener implements View.OnClickListener {

    public final Onboarding3Activity activity;

    public ScanNowClickListener(Onboarding3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        AppPreferences.getInstance(activity).setResultFirst(true);
        EventTracker.getInstance().logEvent("scannow");
        // If JunkDeleteService is already running, this opens JunkCleanerNowActivity and keeps the
        // onboarding screen. Otherwise it opens JunkCleanerActivity and finishes the onboarding
        // screen.
        if (AutoStartUtils.isServiceRunning(activity, JunkDeleteService.class)) {
            JunkCleanerNowActivity.start(activity);
        } else {
            JunkCleanerActivity.open(activity);
            activity.finish();
        }
    }
}
