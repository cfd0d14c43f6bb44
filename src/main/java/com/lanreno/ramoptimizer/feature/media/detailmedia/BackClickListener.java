/*
 * Forwards a click on the view it is set on, such as the toolbar navigation icon, to DetailMedia's
 * onBackPressed.
 */
package com.lanreno.ramoptimizer.feature.media.detailmedia;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final DetailMedia detailMedia;

    @Override
    public final void onClick(View it) {
        detailMedia.onBackPressed();
    }

    public BackClickListener(DetailMedia detailMedia) {
        this.detailMedia = detailMedia;
    }
}
