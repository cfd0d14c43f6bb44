/*
 * Click listener that finishes the given AppInfoActivity, wired to the app bar back button in that
 * activity; any exception from finish is printed rather than thrown.
 */
package com.zaldevel.appamanger;

import android.app.Activity;
import android.view.View;

import java.util.Objects;

public final class FinishClickListener implements View.OnClickListener {
    public final AppInfoActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        try {
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FinishClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }
}
