/*
 * Switches Onboarding2Activity from its progress layout to its done layout and stores the
 * done-progress preference. INVISIBLE keeps the space the progress layout took.
 */
package com.lanreno.ramoptimizer.feature.onboarding;

import android.view.View;

import com.lanreno.ramoptimizer.common.AppPreferences;

public final class ShowResultRunnable implements Runnable {

    public final Onboarding2Activity activity;

    public ShowResultRunnable(Onboarding2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.layoutProgress.setVisibility(View.INVISIBLE);
        activity.binding.layoutDone.setVisibility(View.VISIBLE);
        AppPreferences.getInstance(activity).setDoneProgress(true);
    }
}
