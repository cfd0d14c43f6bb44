/*
 * Click handler that asks the owning BigFileActivity to open the detail screen for the "video"
 * category.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.view.View;

public final class VideoFilterClickListener implements View.OnClickListener {
    public final BigFileActivity activity;

    public VideoFilterClickListener(BigFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View p0) {
        activity.openDetail("video");
    }
}
