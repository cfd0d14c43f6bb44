/*
 * Binds DeepCleanFragment's layout. The constructor looks up each view by id in the given root,
 * writes it into the fragment's package-visible fields, and attaches debounced click listeners
 * that forward to onViewClicked. unbind reverses this: it nulls the same fields, detaches the five
 * listeners and clears target. The fields stay null until the constructor has run. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.views.CustomSeekBarView;

public class DeepCleanFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null here as a sign that the bindings
     * were already released.
     */
    private DeepCleanFragment target;
    /**
     * The five clickable views are kept here so unbind can remove their listeners. Of the five,
     * only the detail button is also stored on the fragment.
     */
    private View viewDetail;
    private View viewCleanerPhoto;
    private View viewCleanerBigFile;
    private View viewCleanerAppData;
    private View viewCleanerVideo;

    public DeepCleanFragment_ViewBinding(final DeepCleanFragment deepCleanFragment, View view) {
        this.target = deepCleanFragment;
        // findRequiredViewAsType throws when an id is missing from the root or the view has a
        // different type. A layout change that drops or retypes any of these ids therefore fails
        // at bind time. The quoted description only appears in that error message.
        deepCleanFragment.tvUseStorage = Utils.findRequiredViewAsType(view, R.id.tv_use_storage, "field 'tvUseStorage'", TextView.class);
        deepCleanFragment.tvSizePhoto = Utils.findRequiredViewAsType(view, R.id.tv_size_photo, "field 'tvSizePhoto'", TextView.class);
        TextView tvContentPhoto = Utils.findRequiredViewAsType(view, R.id.tv_content_photo, "field 'tvContentPhoto'", TextView.class);
        deepCleanFragment.rvPhoto = Utils.findRequiredViewAsType(view, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        deepCleanFragment.tvSizeVideo = Utils.findRequiredViewAsType(view, R.id.tv_size_video, "field 'tvSizeVideo'", TextView.class);
        TextView tvContentVideo = Utils.findRequiredViewAsType(view, R.id.tv_content_video, "field 'tvContentVideo'", TextView.class);
        deepCleanFragment.rvVideo = Utils.findRequiredViewAsType(view, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
        deepCleanFragment.tvSizeAppData = Utils.findRequiredViewAsType(view, R.id.tv_size_app_data, "field 'tvSizeAppData'", TextView.class);
        TextView tvContentAppData = Utils.findRequiredViewAsType(view, R.id.tv_content_app_data, "field 'tvContentAppData'", TextView.class);
        deepCleanFragment.rvAppData = Utils.findRequiredViewAsType(view, R.id.rv_app_data, "field 'rvAppData'", RecyclerView.class);
        deepCleanFragment.tvSizeBigFile = Utils.findRequiredViewAsType(view, R.id.tv_size_big_file, "field 'tvSizeBigFile'", TextView.class);
        deepCleanFragment.tvContentBigFile = Utils.findRequiredViewAsType(view, R.id.tv_content_big_file, "field 'tvContentBigFile'", TextView.class);
        deepCleanFragment.tvMoreAppData = Utils.findRequiredViewAsType(view, R.id.tv_more_app_data, "field 'tvMoreAppData'", TextView.class);
        deepCleanFragment.tvMoreBigFile = Utils.findRequiredViewAsType(view, R.id.tv_more_big_file, "field 'tvMoreBigFile'", TextView.class);
        deepCleanFragment.rvBigFile = Utils.findRequiredViewAsType(view, R.id.rv_big_file, "field 'rvBigFile'", RecyclerView.class);
        deepCleanFragment.layoutPhoto = Utils.findRequiredViewAsType(view, R.id.layout_photo, "field 'layoutPhoto'", ViewGroup.class);
        deepCleanFragment.layoutVideo = Utils.findRequiredViewAsType(view, R.id.layout_video, "field 'layoutVideo'", ViewGroup.class);
        deepCleanFragment.layoutAppData = Utils.findRequiredViewAsType(view, R.id.layout_app_data, "field 'layoutAppData'", ViewGroup.class);
        deepCleanFragment.layoutBigFile = Utils.findRequiredViewAsType(view, R.id.layout_big_file, "field 'layoutBigFile'", ViewGroup.class);
        deepCleanFragment.seekBarStorage = Utils.findRequiredViewAsType(view, R.id.seek_bar_storage, "field 'seekBarStorage'", CustomSeekBarView.class);
        deepCleanFragment.tvSystem = Utils.findRequiredViewAsType(view, R.id.tv_system, "field 'tvSystem'", TextView.class);
        deepCleanFragment.pbAppData = Utils.findRequiredViewAsType(view, R.id.pb_app_data, "field 'pbAppData'", ProgressBar.class);
        // btn_detail is both stored as btDetail and given a click listener, so its description
        // names the field and the method.
        View detailView = Utils.findRequiredView(view, R.id.btn_detail, "field 'btDetail' and method 'onViewClicked'");
        deepCleanFragment.btDetail = detailView;
        this.viewDetail = detailView;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself through a
        // posted runnable. Rapid double taps therefore reach onViewClicked once.
        detailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All five buttons share onViewClicked and pass the clicked view, so the fragment
                // must tell them apart by view id.
                deepCleanFragment.onViewClicked(view);
            }
        });
        deepCleanFragment.tvInfoApp = Utils.findRequiredViewAsType(view, R.id.tv_info_app, "field 'tvInfoApp'", TextView.class);
        deepCleanFragment.tvInfoPhoto = Utils.findRequiredViewAsType(view, R.id.tv_info_photo, "field 'tvInfoPhoto'", TextView.class);
        deepCleanFragment.tvInfoVideo = Utils.findRequiredViewAsType(view, R.id.tv_info_video, "field 'tvInfoVideo'", TextView.class);
        deepCleanFragment.tvInfoOther = Utils.findRequiredViewAsType(view, R.id.tv_info_other, "field 'tvInfoOther'", TextView.class);
        deepCleanFragment.llAdView = Utils.findRequiredViewAsType(view, R.id.ll_ad_view, "field 'llAdView'", FrameLayout.class);
        // The four cleaner buttons are bound for clicks only. The fragment has no field for them,
        // so they exist only in this binder.
        View cleanerPhotoView = Utils.findRequiredView(view, R.id.btn_cleaner_photo, "method 'onViewClicked'");
        this.viewCleanerPhoto = cleanerPhotoView;
        cleanerPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                deepCleanFragment.onViewClicked(view);
            }
        });
        View cleanerVideoView = Utils.findRequiredView(view, R.id.btn_cleaner_video, "method 'onViewClicked'");
        this.viewCleanerVideo = cleanerVideoView;
        cleanerVideoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                deepCleanFragment.onViewClicked(view);
            }
        });
        View cleanerAppDataView = Utils.findRequiredView(view, R.id.btn_cleaner_app_data, "method 'onViewClicked'");
        this.viewCleanerAppData = cleanerAppDataView;
        cleanerAppDataView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                deepCleanFragment.onViewClicked(view);
            }
        });
        View cleanerBigFileView = Utils.findRequiredView(view, R.id.btn_cleaner_big_file, "method 'onViewClicked'");
        this.viewCleanerBigFile = cleanerBigFileView;
        cleanerBigFileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                deepCleanFragment.onViewClicked(view);
            }
        });
    }

    /**
     * After this returns, each view field listed below is null on the fragment. Fragment code that
     * reads those fields must run before unbind.
     */
    @Override
    public void unbind() {
        DeepCleanFragment deepCleanFragment = this.target;
        if (deepCleanFragment != null) {
            // target is cleared first, so a repeated call sees null and takes the throw path
            // below.
            this.target = null;
            deepCleanFragment.tvUseStorage = null;
            deepCleanFragment.tvSizePhoto = null;
            deepCleanFragment.rvPhoto = null;
            deepCleanFragment.tvSizeVideo = null;
            deepCleanFragment.rvVideo = null;
            deepCleanFragment.tvSizeAppData = null;
            deepCleanFragment.rvAppData = null;
            deepCleanFragment.tvSizeBigFile = null;
            deepCleanFragment.tvContentBigFile = null;
            deepCleanFragment.tvMoreAppData = null;
            deepCleanFragment.tvMoreBigFile = null;
            deepCleanFragment.rvBigFile = null;
            deepCleanFragment.layoutPhoto = null;
            deepCleanFragment.layoutVideo = null;
            deepCleanFragment.layoutAppData = null;
            deepCleanFragment.layoutBigFile = null;
            deepCleanFragment.seekBarStorage = null;
            deepCleanFragment.tvSystem = null;
            deepCleanFragment.pbAppData = null;
            deepCleanFragment.btDetail = null;
            deepCleanFragment.tvInfoApp = null;
            deepCleanFragment.tvInfoPhoto = null;
            deepCleanFragment.tvInfoVideo = null;
            deepCleanFragment.tvInfoOther = null;
            deepCleanFragment.llAdView = null;
            // Removing the listeners lets the views drop the anonymous listeners, each of which
            // holds the fragment.
            this.viewDetail.setOnClickListener(null);
            this.viewDetail = null;
            this.viewCleanerPhoto.setOnClickListener(null);
            this.viewCleanerPhoto = null;
            this.viewCleanerVideo.setOnClickListener(null);
            this.viewCleanerVideo = null;
            this.viewCleanerAppData.setOnClickListener(null);
            this.viewCleanerAppData = null;
            this.viewCleanerBigFile.setOnClickListener(null);
            this.viewCleanerBigFile = null;
            return;
        }
        // Reached only when target is already null, meaning unbind was called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
