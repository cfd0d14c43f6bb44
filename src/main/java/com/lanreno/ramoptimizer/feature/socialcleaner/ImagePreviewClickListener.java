/*
 * Opens DetailSocialImageActivity for one row. It puts the row's AppSocial cache list into the
 * AppSolvingManager singleton, passes the row's adapter position as extra_position, and starts the
 * screen for a result with request code 10101 from SocialCleanerActivity.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.content.Intent;
import android.view.View;

import com.lanreno.ramoptimizer.feature.socialcleaner.model.AppSocial;

import unnamed.AppSolvingManager;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final SocialAdapter.SocialViewHolder holder;
    public final AppSocial appSocial;

    public ImagePreviewClickListener(SocialAdapter.SocialViewHolder socialViewHolder, AppSocial appSocial) {
        this.holder = socialViewHolder;
        this.appSocial = appSocial;
    }

    @Override
    public final void onClick(View view) {
        // With no listener there is no activity to launch from, so the click is ignored.
        if (this.holder.adapter.listener != null) {
            int position = this.holder.getAdapterPosition();
            SocialCleanerActivity activity = (SocialCleanerActivity) this.holder.adapter.listener;
            Intent intent = new Intent(activity, DetailSocialImageActivity.class);
            // The detail screen reads the cache list from the shared holder
            AppSolvingManager.getInstance().setCacheApps(this.appSocial.getCacheAppList());
            // The list goes through the singleton rather than the Intent, so it must be stored
            // before the new screen starts.
            intent.putExtra("extra_position", position);
            activity.startActivityForResult(intent, 10101);
        }
    }
}
