package com.lanreno.ramoptimizer.feature.onboarding;

import com.lanreno.ramoptimizer.security.ui.dialog.TwoButtonDialog;

class Onboarding3DialogCallback implements TwoButtonDialog.ActionListener {

    final Onboarding3Activity activity;

    Onboarding3DialogCallback(Onboarding3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        // The system prompt no longer shows once the user chose not to be asked again, so
        // Positive opens the app's settings page. Negative deliberately does nothing.
        activity.permissionHelper.openAppSettings(activity, 456);
    }

    @Override
    public void onNegative() {

    }
}
