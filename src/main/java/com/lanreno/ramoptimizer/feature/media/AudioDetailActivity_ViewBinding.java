/*
 * Binds AudioDetailActivity to its layout. Each required view is looked up by id and assigned to
 * the activity's field, and clickable views get a debounced listener that calls the matching
 * activity method. The delete button instead opens a DeleteDialog whose confirmation calls
 * refreshAfterDelete. The back button, which has no field, calls onBackPressed. Each clickable
 * view is also kept here so unbind can detach its listener after clearing the activity's fields,
 * and unbind may run only once.
 */
package com.lanreno.ramoptimizer.feature.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.DeleteDialog;

public class AudioDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AudioDetailActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View moreView;
    private View cloudTransferView;
    private View deleteView;
    private View actionView;
    private View backView;
    private View sortView;
    private View backgroundView;

    public AudioDetailActivity_ViewBinding(AudioDetailActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has
        // another type, and it puts the quoted text in the error message.
        target.rvAudio = Utils.findRequiredViewAsType(source, R.id.rv_audio, "field 'rvAudio'", RecyclerView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        // Sort is looked up as a plain View first because the same object is needed for the field,
        // the listener and sortView.
        View view = Utils.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'onIvSortClicked'");
        target.ivSort = Utils.castView(view, R.id.iv_sort, "field 'ivSort'", ImageView.class);
        sortView = view;
        // Butter Knife's debouncing listener ignores a click that closely follows another, so a
        // double tap does not open two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvSortClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onIvMoreClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvMoreClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action, "field 'ivAction' and method 'onIvActionClicked'");
        target.ivAction = Utils.castView(view, R.id.iv_action, "field 'ivAction'", AppCompatImageView.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvActionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onIvDeleteClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", AppCompatImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Setting the callback after show still works, because confirmation needs a later
                // tap, which the main thread handles after this method returns.
                DeleteDialog deleteDialog = new DeleteDialog(target);
                deleteDialog.show();
                deleteDialog.setCallback(new DeleteDialog.DeleteDialogCallback() {
                    @Override
                    public void onConfirm() {
                        target.refreshAfterDelete();
                    }
                });
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cloud_transfer, "field 'ivCloudTransfer' and method 'onIvCloudTransferClicked'");
        target.ivCloudTransfer = Utils.castView(view, R.id.iv_cloud_transfer, "field 'ivCloudTransfer'", AppCompatImageView.class);
        cloudTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCloudTransferClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onClickViewBg'");
        // viewBg is a plain View, so no cast is needed.
        target.viewBg = view;
        backgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewBg();
            }
        });
        // Views without click handlers are bound by lookup alone, so unbind has nothing to detach
        // from them.
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.tvMoveToCloud = Utils.findRequiredViewAsType(source, R.id.tv_move_to_cloud, "field 'tvMoveToCloud'", TextView.class);
        target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        // The back button has no field on the activity; it is kept only as backView for unbind.
        view = Utils.findRequiredView(source, R.id.bt_toolbar_back, "method 'onBtToolbarBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        AudioDetailActivity target = this.target;
        // A second call throws instead of clearing views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so none of its methods that touch them
        // may run.
        target.rvAudio = null;
        target.tvToolbarTitle = null;
        target.ivSort = null;
        target.ivMore = null;
        target.ivAction = null;
        target.ivDelete = null;
        target.ivCloudTransfer = null;
        target.viewBg = null;
        target.tvDelete = null;
        target.tvMoveToCloud = null;
        target.layoutEmpty = null;
        target.progressbar = null;

        // Removing each listener drops the anonymous classes that capture target.
        sortView.setOnClickListener(null);
        sortView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        actionView.setOnClickListener(null);
        actionView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        cloudTransferView.setOnClickListener(null);
        cloudTransferView = null;
        backgroundView.setOnClickListener(null);
        backgroundView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
