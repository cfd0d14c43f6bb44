/*
 * Click handler for the booster toolbar's back button that goes through
 * GameBoostActivity.onBackPressed, so edit mode is cancelled before the screen closes.
 */
package com.zaldevel.gamebooster;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final GameBoostActivity activity;

    public BackClickListener(GameBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
