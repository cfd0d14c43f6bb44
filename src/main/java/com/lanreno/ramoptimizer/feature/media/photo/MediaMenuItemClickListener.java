/*
 * Acts on a choice from a media cell's popup menu. The info item opens the DetailMedia screen for
 * the cell's file, and the share item passes the file path to AppUtils.shareFile; any other item
 * id does nothing.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.media.detailmedia.DetailMedia;
import com.lanreno.ramoptimizer.feature.media.model.FileMedia;
import com.lanreno.ramoptimizer.utils.AppUtils;

import java.util.Objects;

public final class MediaMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MediaAdapter.MediaItemViewHolder holder;
    public final FileMedia media;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MediaAdapter.MediaItemViewHolder holder = this.holder;
        FileMedia media = this.media;
        Objects.requireNonNull(holder);

        int itemId = item.getItemId();
        // The negated test sends menu_info to the else branch; any id that is neither info nor
        // share falls through untouched.
        if (itemId != R.id.menu_info) {
            if (itemId == R.id.menu_share) {
                AppUtils.shareFile(holder.adapter.context, media.getUrlFile());
            }
        } else {
            Intent intent = new Intent(holder.adapter.context, DetailMedia.class);
            // DetailMedia receives the file path under the key "extra_url_file".
            intent.putExtra("extra_url_file", media.getUrlFile());
            holder.adapter.context.startActivity(intent);
        }
        // Every branch returns false, reporting the menu click as not consumed.
        return false;
    }

    public MediaMenuItemClickListener(MediaAdapter.MediaItemViewHolder holder, FileMedia media) {
        this.holder = holder;
        this.media = media;
    }
}
