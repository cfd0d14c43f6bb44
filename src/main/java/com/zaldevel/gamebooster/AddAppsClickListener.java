/*
 * Click handler on the booster screen that opens the game picker by starting GameListActivity,
 * using the stored GameBoostActivity as the launching context.
 */
package com.zaldevel.gamebooster;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

public final class AddAppsClickListener implements View.OnClickListener {
    public final GameBoostActivity activity;

    public AddAppsClickListener(GameBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GameBoostActivity activity = this.activity;
        // A null activity fails here with NullPointerException before any Intent is built.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(this.activity, GameListActivity.class));
    }
}
