/*
 * Click handler that passes a tap on the settings toolbar's back button on to the activity's
 * normal back handling.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final NotifyAlertSettingActivity activity;

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }

    public BackClickListener(NotifyAlertSettingActivity activity) {
        this.activity = activity;
    }
}
