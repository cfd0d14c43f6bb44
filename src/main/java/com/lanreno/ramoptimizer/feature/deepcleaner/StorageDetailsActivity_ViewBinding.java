/*
 * Binds StorageDetailsActivity's layout. The constructor assigns seventeen view fields and
 * connects bt_toolbar_back to onBackPressed through a debounced listener. unbind nulls the same
 * fields, detaches that listener and throws if called again. The fields stay null until the
 * constructor has run.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.views.CustomSeekBarView;

public class StorageDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. Null here marks the bindings as already released.
     */
    private StorageDetailsActivity target;
    /**
     * Only the back button is kept, because it is the only view given a listener.
     */
    private View viewToolbarBack;

    /**
     * After this returns, the activity's bound view fields are null. Anything that still reads
     * them has to run before unbind.
     */
    @Override
    public void unbind() {
        StorageDetailsActivity storageDetailsActivity = this.target;
        if (storageDetailsActivity != null) {
            // target is cleared first, so a repeated call reaches the throw below.
            this.target = null;
            storageDetailsActivity.tvToolbarTitle = null;
            storageDetailsActivity.tvUseStorage = null;
            storageDetailsActivity.tvAppsUsed = null;
            storageDetailsActivity.tvSystemUsed = null;
            storageDetailsActivity.tvPhotoUsed = null;
            storageDetailsActivity.tvVideoUsed = null;
            storageDetailsActivity.tvAudioUsed = null;
            storageDetailsActivity.tvDocumentUsed = null;
            storageDetailsActivity.tvOtherUsed = null;
            storageDetailsActivity.seekBarStorage = null;
            storageDetailsActivity.layoutSystem = null;
            storageDetailsActivity.layoutApps = null;
            storageDetailsActivity.layoutPhoto = null;
            storageDetailsActivity.layoutVideo = null;
            storageDetailsActivity.layoutAudio = null;
            storageDetailsActivity.layoutDocument = null;
            storageDetailsActivity.layoutOther = null;
            // Detaching the listener drops the anonymous listener, which holds a reference to the
            // activity.
            this.viewToolbarBack.setOnClickListener(null);
            this.viewToolbarBack = null;
            return;
        }
        // Reached only on a second unbind, when target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }

    public StorageDetailsActivity_ViewBinding(final StorageDetailsActivity storageDetailsActivity, View view) {
        this.target = storageDetailsActivity;
        // Each lookup throws if the id is missing from the root or has another type, naming the
        // field in the message.
        storageDetailsActivity.tvToolbarTitle = Utils.findRequiredViewAsType(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        storageDetailsActivity.tvUseStorage = Utils.findRequiredViewAsType(view, R.id.tv_use_storage, "field 'tvUseStorage'", TextView.class);
        storageDetailsActivity.tvAppsUsed = Utils.findRequiredViewAsType(view, R.id.tv_apps_used, "field 'tvAppsUsed'", TextView.class);
        storageDetailsActivity.tvSystemUsed = Utils.findRequiredViewAsType(view, R.id.tv_system_used, "field 'tvSystemUsed'", TextView.class);
        storageDetailsActivity.tvPhotoUsed = Utils.findRequiredViewAsType(view, R.id.tv_photo_used, "field 'tvPhotoUsed'", TextView.class);
        storageDetailsActivity.tvVideoUsed = Utils.findRequiredViewAsType(view, R.id.tv_video_used, "field 'tvVideoUsed'", TextView.class);
        storageDetailsActivity.tvAudioUsed = Utils.findRequiredViewAsType(view, R.id.tv_audio_used, "field 'tvAudioUsed'", TextView.class);
        storageDetailsActivity.tvDocumentUsed = Utils.findRequiredViewAsType(view, R.id.tv_document_used, "field 'tvDocumentUsed'", TextView.class);
        storageDetailsActivity.tvOtherUsed = Utils.findRequiredViewAsType(view, R.id.tv_other_used, "field 'tvOtherUsed'", TextView.class);
        storageDetailsActivity.seekBarStorage = Utils.findRequiredViewAsType(view, R.id.seek_bar_storage, "field 'seekBarStorage'", CustomSeekBarView.class);
        // layoutSystem is bound as a plain ViewGroup while the other sections are
        // ConstraintLayouts, matching the field types declared on the activity.
        storageDetailsActivity.layoutSystem = Utils.findRequiredViewAsType(view, R.id.layout_system, "field 'layoutSystem'", ViewGroup.class);
        storageDetailsActivity.layoutApps = Utils.findRequiredViewAsType(view, R.id.layout_apps, "field 'layoutApps'", ConstraintLayout.class);
        storageDetailsActivity.layoutPhoto = Utils.findRequiredViewAsType(view, R.id.layout_photo, "field 'layoutPhoto'", ConstraintLayout.class);
        storageDetailsActivity.layoutVideo = Utils.findRequiredViewAsType(view, R.id.layout_video, "field 'layoutVideo'", ConstraintLayout.class);
        storageDetailsActivity.layoutAudio = Utils.findRequiredViewAsType(view, R.id.layout_audio, "field 'layoutAudio'", ConstraintLayout.class);
        storageDetailsActivity.layoutDocument = Utils.findRequiredViewAsType(view, R.id.layout_document, "field 'layoutDocument'", ConstraintLayout.class);
        storageDetailsActivity.layoutOther = Utils.findRequiredViewAsType(view, R.id.layout_other, "field 'layoutOther'", ConstraintLayout.class);
        // The root parameter is reused here for the back button. Every lookup above runs before
        // this reassignment, so none of them search from the button.
        view = Utils.findRequiredView(view, R.id.bt_toolbar_back, "method 'onViewClicked'");
        this.viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The back arrow calls onBackPressed directly, so it gets the same interstitial
                // check as the system back key.
                storageDetailsActivity.onBackPressed();
            }
        });
    }
}
