/*
 * Connects MediaManagerActivity to its layout. The constructor looks up each required view by id
 * into the activity's fields and attaches debouncing click listeners to four buttons. unbind
 * undoes both steps and may run only once per binding.
 */
package com.lanreno.ramoptimizer.feature.media;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.EventTracker;

public class MediaManagerActivity_ViewBinding implements Unbinder {
    private MediaManagerActivity target;

    /**
     * Kept so that unbind can remove each listener that the constructor attached.
     */
    private View viewToolbarBack;
    private View viewMorePhoto;
    private View viewMoreVideo;
    private View viewMoreAudio;

    public MediaManagerActivity_ViewBinding(final MediaManagerActivity target, View source) {
        this.target = target;

        View view;
        // Through ButterKnife's Utils, each lookup fails with an exception naming the field if the
        // view is missing or has the wrong type. A layout without any of these ids therefore fails
        // at binding time.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
        target.tvAudioCount = Utils.findRequiredViewAsType(source, R.id.tv_audio_count, "field 'tvAudioCount'", TextView.class);
        target.rvAudio = Utils.findRequiredViewAsType(source, R.id.rv_audio, "field 'rvAudio'", RecyclerView.class);
        target.clAudio = Utils.findRequiredViewAsType(source, R.id.layout_audio, "field 'clAudio'", ConstraintLayout.class);
        target.clPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'clPhoto'", ConstraintLayout.class);
        target.clVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'clVideo'", ConstraintLayout.class);
        target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        // The toolbar back button calls onBackPressed. Tapping it follows the same interstitial
        // and finish logic as the system back key.
        view = Utils.findRequiredView(source, R.id.bt_toolbar_back, "method 'onBtToolbarBackClicked'");
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_view_more_photo, "method 'onBtnViewMorePhotoClicked'");
        viewMorePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnViewMorePhotoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_view_more_video, "method 'onBtnViewMoreVideoClicked'");
        viewMoreVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnViewMoreVideoClicked();
            }
        });
        // This click is handled here and not by a method on the activity. It logs MEDIA_VIEW_AUDIO
        // and starts AudioDetailActivity directly.
        view = Utils.findRequiredView(source, R.id.btn_view_more_audio, "method 'onBtnViewMoreAudioClicked'");
        viewMoreAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                EventTracker.getInstance().logEvent("MEDIA_VIEW_AUDIO");
                target.startActivity(new Intent(target, AudioDetailActivity.class));
            }
        });
    }

    /**
     * A null target means this binding has already been cleared, so a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        MediaManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so any later call hits the check above.
        this.target = null;

        target.tvToolbarTitle = null;
        target.tvPhotoCount = null;
        target.rvPhoto = null;
        target.tvVideoCount = null;
        target.rvVideo = null;
        target.tvAudioCount = null;
        target.rvAudio = null;
        target.clAudio = null;
        target.clPhoto = null;
        target.clVideo = null;
        target.layoutEmpty = null;
        target.progressbar = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // activity, and then the views are released.
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
        viewMorePhoto.setOnClickListener(null);
        viewMorePhoto = null;
        viewMoreVideo.setOnClickListener(null);
        viewMoreVideo = null;
        viewMoreAudio.setOnClickListener(null);
        viewMoreAudio = null;
    }
}
