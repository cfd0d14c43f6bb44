/*
 * Animates Onboarding2Activity's pbOptimize bar up to 100 through AppUtils.animateProgress. The
 * activity's binding is read when run, so it must run after that binding exists.
 */
package com.lanreno.ramoptimizer.feature.onboarding;

import com.lanreno.ramoptimizer.utils.AppUtils;

public final class ProgressAnimRunnable implements Runnable {

    public final Onboarding2Activity activity;

    public ProgressAnimRunnable(Onboarding2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.animateProgress(activity.binding.pbOptimize, 100, 3000);
    }
}
