/*
 * Runs once after BigFileDetailActivity's 500 ms delay. It reads the TYPE extra, sets the toolbar
 * title and the empty-list message for that category, then creates a BigFileLoader for the same
 * type with a FileLoadCallback bound to the activity and starts it.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import com.lanreno.ramoptimizer.R;

public final class LoadTitleTask implements Runnable {
    public final BigFileDetailActivity activity;

    public LoadTitleTask(BigFileDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BigFileDetailActivity act = activity;
        // Without an intent nothing is labelled or loaded, and the loading view keeps its progress
        // state.
        if (act.getIntent() != null) {
            String type = act.getIntent().getStringExtra("TYPE");
            // A type that matches no case leaves title and message unchanged, yet the loader is
            // still created with that type.
            switch (type) {
                case "video":
                    act.tvToolbarTitle.setText(activity.getString(R.string.bf_title_video));
                    act.loadingView.setMessage(activity.getString(R.string.bf_no_video_files));
                    break;
                case "audio":
                    act.tvToolbarTitle.setText(activity.getString(R.string.bf_title_audio));
                    act.loadingView.setMessage(activity.getString(R.string.bg_no_audio_files));
                    break;
                case "image":
                    act.tvToolbarTitle.setText(activity.getString(R.string.bf_title_image));
                    act.loadingView.setMessage(activity.getString(R.string.bf_no_image_files));
                    break;
                case "document":
                    act.tvToolbarTitle.setText(activity.getString(R.string.bf_title_document));
                    act.loadingView.setMessage(activity.getString(R.string.bf_no_document_files));
                    break;
                case "rarely":
                    act.tvToolbarTitle.setText(activity.getString(R.string.bf_title_rarely_file));
                    act.loadingView.setMessage(activity.getString(R.string.bf_no_rarely_used_files));
                    break;
            }
            // The loader gets the same raw type string the switch used.
            BigFileLoader loader = BigFileLoader.create(act, type);
            loader.setListener(new FileLoadCallback(act));
            loader.load();
        }
    }
}
