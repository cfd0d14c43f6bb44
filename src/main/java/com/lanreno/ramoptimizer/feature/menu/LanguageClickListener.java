/*
 * Opens LanguageActivity from the menu fragment's host activity when the language row is tapped,
 * adding the new-task flag to the intent.
 */
package com.lanreno.ramoptimizer.feature.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanreno.ramoptimizer.feature.menu.language.LanguageActivity;

public final class LanguageClickListener implements View.OnClickListener {
    private final MenuFragment fragment;

    public LanguageClickListener(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws if the fragment is not attached.
        Context context = this.fragment.requireActivity();
        // The intent names LanguageActivity directly, so it is an explicit intent that resolves
        // only to that class.
        Intent intent = new Intent(context, LanguageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
