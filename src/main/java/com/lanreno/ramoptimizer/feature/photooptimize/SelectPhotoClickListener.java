/*
 * Opens the photo picker in its photo optimize mode. It passes the same two extras as the select
 * button in PhotoOptimizeActivity but adds no intent flags.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanreno.ramoptimizer.feature.media.photo.MediaPhotoActivity;

public final class SelectPhotoClickListener implements View.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.context, MediaPhotoActivity.class);
        intent.putExtra("TYPE_SHOW_PHOTO", true);
        intent.putExtra("IS_PHOTO_OPTIMIZE", true);
        context.startActivity(intent);
    }

    public SelectPhotoClickListener(Context context) {
        this.context = context;
    }
}
