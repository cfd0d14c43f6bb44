/*
 * Sends a tap on the toolbar back button to LanguageActivity.onBackPressed, so a tap runs the same
 * change check as the system back key.
 */
package com.lanreno.ramoptimizer.feature.menu.language;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public BackClickListener(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
