package com.lanreno.ramoptimizer.feature.media.photo;

import android.view.View;

import com.lanreno.ramoptimizer.feature.media.model.FileMedia;

import unnamed.StorageUtils;

public final class OpenFileClickListener implements View.OnClickListener {
    public final MediaAdapter.MediaItemViewHolder holder;
    public final FileMedia media;

    @Override
    public final void onClick(View it) {
        MediaAdapter.MediaItemViewHolder holder = this.holder;
        FileMedia media = this.media;
        String mimeType = "video/*";
        // The adapter's hideVideoIcon flag stands in for the media type, so it has to be set for
        // photo lists.
        if (holder.adapter.hideVideoIcon)  mimeType = "image/*";
        StorageUtils.openFile(holder.adapter.context, media.getUrlFile(), mimeType);
    }

    public OpenFileClickListener(MediaAdapter.MediaItemViewHolder holder, FileMedia media) {
        this.holder = holder;
        this.media = media;
    }
}
