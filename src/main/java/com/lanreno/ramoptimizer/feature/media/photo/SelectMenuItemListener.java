/*
 * Forwards popup menu item clicks to MediaPhotoActivity.onSelectMenuItemClick.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public final class SelectMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    private final MediaPhotoActivity activity;

	public SelectMenuItemListener(MediaPhotoActivity activity) {
		this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.onSelectMenuItemClick(item);
        // Returning false tells PopupMenu the click was not consumed.
        return false;
    }
}
