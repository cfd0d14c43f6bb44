/*
 * Connects a MediaItemViewHolder's container, checkbox, video badge, size label and thumbnail to
 * views found by id, and clears them on unbind.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class MediaAdapter$MediaItemViewHolder_ViewBinding implements Unbinder {
  private MediaAdapter.MediaItemViewHolder target;

  public MediaAdapter$MediaItemViewHolder_ViewBinding(MediaAdapter.MediaItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is absent from source or the view found
    // there has the wrong type.
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCheckBox'", AppCompatImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.ivMedia = Utils.findRequiredViewAsType(source, R.id.iv_media, "field 'ivMedia'", AppCompatImageView.class);
    // viewBottom is fetched as a plain View, so only its presence is checked, not its type.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  public void unbind() {
    MediaAdapter.MediaItemViewHolder target = this.target;
    // A repeat call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContainer = null;
    target.ivCheckBox = null;
    target.ivVideo = null;
    target.tvSize = null;
    target.ivMedia = null;
  }
}
