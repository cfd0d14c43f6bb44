/*
 * Routes a view click to MediaPhotoActivity's onBackPressed, so the view behaves like the system
 * back action.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    private final MediaPhotoActivity activity;

    public BackPressClickListener(MediaPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
