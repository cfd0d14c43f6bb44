/*
 * Click handler that asks the owning BigFileActivity to open the detail screen for the "document"
 * category.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.view.View;

public final class DocumentFilterClickListener implements View.OnClickListener {
    public final BigFileActivity activity;

    public DocumentFilterClickListener(BigFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View p0) {
        activity.openDetail("document");
    }
}
