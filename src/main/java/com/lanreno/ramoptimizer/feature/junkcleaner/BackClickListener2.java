package com.lanreno.ramoptimizer.feature.junkcleaner;

import android.view.View;

/**
 * Makes a view tap behave like the activity's back handling.
 */
public final class BackClickListener2 implements View.OnClickListener {
    public final JunkCleanerActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener2(final JunkCleanerActivity activity) {
        super();
        this.activity = activity;
    }
}
