/*
 * Forwards popup menu item clicks to MediaPhotoActivity.onOptionsMenuItemClick.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public final class OptionsMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    private final MediaPhotoActivity activity;

	public OptionsMenuItemListener(MediaPhotoActivity activity) {
		this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.onOptionsMenuItemClick(item);
        // Returning false tells PopupMenu the click was not consumed.
        return false;
    }
}
