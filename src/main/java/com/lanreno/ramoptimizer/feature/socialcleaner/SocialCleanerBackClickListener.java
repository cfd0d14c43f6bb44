/*
 * Click handler for the back control that routes the tap through the activity's onBackPressed, the
 * same handler that system back uses.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.view.View;

public final class SocialCleanerBackClickListener implements View.OnClickListener {
    public final SocialCleanerActivity activity;

    public SocialCleanerBackClickListener(SocialCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
