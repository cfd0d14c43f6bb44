/*
 * Forwards each popup menu item click to the audio detail activity's onSortMenuItemClicked.
 */
package com.lanreno.ramoptimizer.feature.media;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public final class AudioDetailMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final AudioDetailActivity activity;

    public AudioDetailMenuListener(AudioDetailActivity audioDetailActivity) {
        this.activity = audioDetailActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        activity.onSortMenuItemClicked(item);
        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
