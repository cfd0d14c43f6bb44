/*
 * On a long press of a media cell, shows a popup menu anchored to the cell's container. The menu's
 * item taps go to a MediaMenuItemClickListener that is given the same holder and file.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.view.View;
import android.widget.PopupMenu;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.media.model.FileMedia;

import java.util.Objects;

public final class MediaLongClickListener implements View.OnLongClickListener {
    public final MediaAdapter.MediaItemViewHolder holder;
    public final FileMedia media;

    @Override
    public final boolean onLongClick(View it) {
        MediaAdapter.MediaItemViewHolder holder = this.holder;
        FileMedia media = this.media;
        // Fails at once with NullPointerException if the listener was built without a holder,
        // before any menu is created.
        Objects.requireNonNull(holder);

        PopupMenu popup = new PopupMenu(holder.adapter.context, holder.clContainer);
        popup.inflate(R.menu.menu_media_item);
        popup.setOnMenuItemClickListener(new MediaMenuItemClickListener(holder, media));
        popup.show();
        // Returning false reports the long click as not consumed.
        return false;
    }

    public MediaLongClickListener(MediaAdapter.MediaItemViewHolder holder, FileMedia media) {
        this.holder = holder;
        this.media = media;
    }
}
