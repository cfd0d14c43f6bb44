/*
 * Connects a MediaPhotoActivity to the views in its layout. The constructor finds each required
 * view in source by id, checks its type and stores it in the activity's field. It also wires six
 * of those views to debounced click handlers that call the activity's methods. Those six views are
 * kept here as well, so that unbind can later detach their listeners. unbind nulls every field it
 * set on the activity, then removes the listeners, and may run only once per binding.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class MediaPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads null here as a sign that it already
     * ran.
     */
    private com.lanreno.ramoptimizer.feature.media.photo.MediaPhotoActivity target;
    /**
     * The six click-wired views are held separately because unbind must reach them after it has
     * nulled the activity's own fields.
     */
    private android.view.View viewOptions;
    private android.view.View viewDelete;
    private android.view.View viewTransferFile;
    private android.view.View viewPhotoOptimize;
    private android.view.View viewOverlay;
    private android.view.View viewSelectPhoto;

    /**
     * source must already hold the activity's layout; a missing id or a wrong view type throws
     * partway, leaving the fields assigned before that point set.
     */
    public MediaPhotoActivity_ViewBinding(com.lanreno.ramoptimizer.feature.media.photo.MediaPhotoActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws an IllegalStateException naming the
        // described field when the id is absent, and castView throws when the view has another
        // type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.media_tb, "field 'toolbar'", Toolbar.class);
        target.rvMedia = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'rvMedia'", RecyclerView.class);
        // Views that also get a click handler are found as plain View first, so that one reference
        // serves both the typed field and the listener and unbind fields.
        view = Utils.findRequiredView(source, R.id.iv_options, "field 'ivOptions' and method 'onClickOptions'");
        target.ivOptions = Utils.castView(view, R.id.iv_options, "field 'ivOptions'", AppCompatImageView.class);
        viewOptions = view;
        // DebouncingOnClickListener lets ButterKnife drop a tap that arrives too soon after
        // another, so a quick double tap does not call onClickOptions twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOptions();
            }
        });
        // Same pattern as options: typed field, kept view, debounced call to onClickDelete.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClickDelete'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", AppCompatImageView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDelete();
            }
        });
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_transfer_file, "field 'ivTransferFile' and method 'onTransferFile'");
        target.ivTransferFile = Utils.castView(view, R.id.iv_transfer_file, "field 'ivTransferFile'", AppCompatImageView.class);
        viewTransferFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTransferFile();
            }
        });
        target.tvMoveToCloud = Utils.findRequiredViewAsType(source, R.id.tv_move_to_cloud, "field 'tvMoveToCloud'", TextView.class);
        target.tvPhotoOptimize = Utils.findRequiredViewAsType(source, R.id.tv_photo_optimize, "field 'tvPhotoOptimize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_photo_optimize, "field 'ivPhotoOptimize' and method 'onPhotoOptimizeClicked'");
        target.ivPhotoOptimize = Utils.castView(view, R.id.iv_photo_optimize, "field 'ivPhotoOptimize'", AppCompatImageView.class);
        viewPhotoOptimize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhotoOptimizeClicked();
            }
        });
        // The overlay is both a field and a click target, so a tap on the background reaches
        // onClickBackground.
        view = Utils.findRequiredView(source, R.id.cl_overlay, "field 'clOverlay' and method 'onClickBackground'");
        target.clOverlay = Utils.castView(view, R.id.cl_overlay, "field 'clOverlay'", ConstraintLayout.class);
        viewOverlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBackground();
            }
        });
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btn_select_photo, "field 'btnSelectPhoto' and method 'onSelectPhotoClicked'");
        target.btnSelectPhoto = Utils.castView(view, R.id.btn_select_photo, "field 'btnSelectPhoto'", TextView.class);
        viewSelectPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPhotoClicked();
            }
        });
        // No type check here, so any view type with this id is accepted.
        target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.llBannerView = Utils.findRequiredViewAsType(source, R.id.ll_banner_view, "field 'llBannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        com.lanreno.ramoptimizer.feature.media.photo.MediaPhotoActivity target = this.target;
        // A second unbind fails here instead of running the clearing below on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target field is cleared before the activity's fields, so even if a later line
        // throws, the binding already counts as unbound.
        this.target = null;

        target.toolbar = null;
        target.rvMedia = null;
        target.ivOptions = null;
        target.ivDelete = null;
        target.tvDelete = null;
        target.ivTransferFile = null;
        target.tvMoveToCloud = null;
        target.tvPhotoOptimize = null;
        target.ivPhotoOptimize = null;
        target.clOverlay = null;
        target.pbLoading = null;
        target.btnSelectPhoto = null;
        target.layoutEmpty = null;
        target.progressbar = null;
        target.llBannerView = null;

        // Each anonymous listener holds the activity, so detaching them stops the views from
        // keeping the activity reachable after unbind.
        viewOptions.setOnClickListener(null);
        viewOptions = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewTransferFile.setOnClickListener(null);
        viewTransferFile = null;
        viewPhotoOptimize.setOnClickListener(null);
        viewPhotoOptimize = null;
        viewOverlay.setOnClickListener(null);
        viewOverlay = null;
        viewSelectPhoto.setOnClickListener(null);
        viewSelectPhoto = null;
    }
}
