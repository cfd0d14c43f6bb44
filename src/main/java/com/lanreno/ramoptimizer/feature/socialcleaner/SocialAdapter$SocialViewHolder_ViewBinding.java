/*
 * Butter Knife view binding for SocialAdapter.SocialViewHolder. The constructor finds each child
 * view in the inflated row by resource id and assigns it to the matching holder field, and unbind
 * later sets those fields back to null. The lookups go through Butter Knife's required-view
 * helpers, which throw when an id is absent or the view has the wrong type, and the quoted field
 * name goes into that error message. The holder stays in target from construction until unbind,
 * and unbind can run only once.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class SocialAdapter$SocialViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding filled; it is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private SocialAdapter.SocialViewHolder target;

  /**
   * source must be the row root that contains every id listed below; a missing or mistyped view
   * fails here, at bind time, instead of later as a null field during onBindData.
   */
  public SocialAdapter$SocialViewHolder_ViewBinding(SocialAdapter.SocialViewHolder target, View source) {
    this.target = target;

    // Each call casts the found view to the given class, so a layout change of widget type
    // surfaces as an exception naming the field.
    target.ivApp = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'ivApp'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.clContainerCacheFile = Utils.findRequiredViewAsType(source, R.id.cl_container_cache_file, "field 'clContainerCacheFile'", ConstraintLayout.class);
    target.clContainerCacheImage = Utils.findRequiredViewAsType(source, R.id.cl_container_cache_image, "field 'clContainerCacheImage'", ConstraintLayout.class);
    target.ivAllSelected = Utils.findRequiredViewAsType(source, R.id.iv_all_selected, "field 'ivAllSelected'", AppCompatImageView.class);
    AppCompatImageView ivExpandCache = Utils.findRequiredViewAsType(source, R.id.iv_expand_cache, "field 'ivExpandCache'", AppCompatImageView.class);
    target.tvTotalSizeCache = Utils.findRequiredViewAsType(source, R.id.tv_total_size_cache, "field 'tvTotalSizeCache'", TextView.class);
    target.ivCacheSelected = Utils.findRequiredViewAsType(source, R.id.iv_cache_selected, "field 'ivCacheSelected'", AppCompatImageView.class);
    // The field ivExpandImage is bound to the id iv_expand_images, so renaming either side must
    // keep the two in step.
    target.ivExpandImage = Utils.findRequiredViewAsType(source, R.id.iv_expand_images, "field 'ivExpandImage'", AppCompatImageView.class);
    target.tvTotalSizeImage = Utils.findRequiredViewAsType(source, R.id.tv_total_size_image, "field 'tvTotalSizeImage'", TextView.class);
    target.ivFileSelected = Utils.findRequiredViewAsType(source, R.id.iv_file_selected, "field 'ivFileSelected'", AppCompatImageView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", AppCompatImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", AppCompatImageView.class);
    target.tvCacheImage = Utils.findRequiredViewAsType(source, R.id.tv_cache_image, "field 'tvCacheImage'", TextView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", AppCompatImageView.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", AppCompatImageView.class);
    target.tvCountImage = Utils.findRequiredViewAsType(source, R.id.tv_count_image, "field 'tvCountImage'", TextView.class);
    target.ivOverlayCheck = Utils.findRequiredViewAsType(source, R.id.iv_overlay_check, "field 'ivOverlayCheck'", ImageView.class);
    target.ivOverlayImageCheck = Utils.findRequiredViewAsType(source, R.id.iv_overlay_image_check, "field 'ivOverlayImageCheck'", ImageView.class);
    target.tvContentImage = Utils.findRequiredViewAsType(source, R.id.tv_content_image, "field 'tvContentImage'", TextView.class);
    target.tvListFileCache = Utils.findRequiredViewAsType(source, R.id.tv_list_file_cache, "field 'tvListFileCache'", TextView.class);
    target.llContainerImage = Utils.findRequiredViewAsType(source, R.id.ll_container_image, "field 'llContainerImage'", LinearLayout.class);
    target.cvOne = Utils.findRequiredViewAsType(source, R.id.cv_one, "field 'cvOne'", CardView.class);
    target.cvTwo = Utils.findRequiredViewAsType(source, R.id.cv_two, "field 'cvTwo'", CardView.class);
    target.cvThree = Utils.findRequiredViewAsType(source, R.id.cv_three, "field 'cvThree'", CardView.class);
    target.cvFour = Utils.findRequiredViewAsType(source, R.id.cv_four, "field 'cvFour'", CardView.class);
    // viewBackground is fetched as a plain View, so no class check is applied to it.
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so the nulling below can still
    // reach it.
    SocialAdapter.SocialViewHolder target = this.target;
    // A second unbind throws instead of passing silently, so a doubled unbind call shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the holder's references to the row's views, so they are no
    // longer held through these fields once unbinding has run.
    target.ivApp = null;
    target.tvAppName = null;
    target.clContainerCacheFile = null;
    target.clContainerCacheImage = null;
    target.ivAllSelected = null;
    target.tvTotalSizeCache = null;
    target.ivCacheSelected = null;
    target.ivExpandImage = null;
    target.tvTotalSizeImage = null;
    target.ivFileSelected = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.tvCacheImage = null;
    target.ivThree = null;
    target.ivFour = null;
    target.tvCountImage = null;
    target.ivOverlayCheck = null;
    target.ivOverlayImageCheck = null;
    target.tvContentImage = null;
    target.tvListFileCache = null;
    target.llContainerImage = null;
    target.cvOne = null;
    target.cvTwo = null;
    target.cvThree = null;
    target.cvFour = null;
    target.viewBackground = null;
  }
}
