/*
 * Opens ThemeActivity from the menu fragment's context when the theme row is tapped.
 */
package com.lanreno.ramoptimizer.feature.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanreno.ramoptimizer.feature.menu.theme.ThemeActivity;

public final class ThemeClickListener implements View.OnClickListener {
    private final MenuFragment fragment;

    public ThemeClickListener(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void onClick(View view) {
        // requireContext throws IllegalStateException when the fragment is detached, so the tap
        // fails instead of launching without a context.
        Context context = this.fragment.requireContext();
        Intent intent = new Intent(context, ThemeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
