/*
 * Makes the toolbar back button of the photo optimize screen behave like the system Back key.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import android.view.View;

public final class PhotoOptimizeBackListener implements View.OnClickListener {
    public final PhotoOptimizeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public PhotoOptimizeBackListener(PhotoOptimizeActivity activity) {
        this.activity = activity;
    }
}
