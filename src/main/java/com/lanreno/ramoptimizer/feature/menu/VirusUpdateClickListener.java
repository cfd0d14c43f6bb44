/*
 * Opens VirusDatabaseUpdateActivity when its row is tapped, with no extras or flags on the intent.
 */
package com.lanreno.ramoptimizer.feature.menu;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanreno.ramoptimizer.security.ui.update.VirusDatabaseUpdateActivity;

public final class VirusUpdateClickListener implements View.OnClickListener {
    private final MenuFragment fragment;

    public VirusUpdateClickListener(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        // Fragment.startActivity launches through the fragment's host, so the fragment must be
        // attached, and requireContext throws if it is not.
        fragment.startActivity(new Intent(fragment.requireContext(), VirusDatabaseUpdateActivity.class));
    }
}
