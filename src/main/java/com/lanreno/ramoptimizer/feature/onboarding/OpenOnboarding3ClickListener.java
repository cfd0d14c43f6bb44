/*
 * Moves the user from Onboarding2Activity to Onboarding3Activity on click.
 */
package com.lanreno.ramoptimizer.feature.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

// Click listener that opens the third onboarding screen
public final class OpenOnboarding3ClickListener implements View.OnClickListener {

    public final Onboarding2Activity activity;

    public OpenOnboarding3ClickListener(Onboarding2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        // NEW_TASK with CLEAR_TOP starts the third screen and removes any activities stacked above
        // an existing copy of it in its task.
        activity.startActivity(new Intent(activity, Onboarding3Activity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // Finishing the second screen removes it from the back stack, so Back from the third
        // screen does not reopen it.
        activity.finish();
    }
}
