/*
 * Button handler for Onboarding3Activity. Each click first makes a PermissionTracker call with the
 * value 1, then asks the activity to run its requestPermission method.
 */
package com.lanreno.ramoptimizer.feature.onboarding;

import android.view.View;

import unnamed.PermissionTracker;

// Click listener for the permission button
public final class GrantPermissionClickListener implements View.OnClickListener {

    public final Onboarding3Activity activity;

    public GrantPermissionClickListener(Onboarding3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PermissionTracker.track(activity, 1);
        activity.requestPermission();
    }
}
