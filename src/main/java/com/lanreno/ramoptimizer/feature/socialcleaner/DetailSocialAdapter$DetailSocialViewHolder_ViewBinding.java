/*
 * Wires a DetailSocialViewHolder's four view fields to views found by id in the item layout, and
 * clears them again on unbind. The constructor must run before the holder's fields are used, and
 * each binding can be unbound only once.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class DetailSocialAdapter$DetailSocialViewHolder_ViewBinding implements Unbinder {
  private DetailSocialAdapter.DetailSocialViewHolder viewHolder;

  public DetailSocialAdapter$DetailSocialViewHolder_ViewBinding(
      DetailSocialAdapter.DetailSocialViewHolder holder, View source) {
    this.viewHolder = holder;
    // A missing view, or one of another type, throws immediately with the field named in the
    // message.
    holder.ivMedia = Utils.findRequiredViewAsType(source, R.id.iv_media, "field 'ivMedia'", AppCompatImageView.class);
    holder.ivCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCheckbox'", AppCompatImageView.class);
    holder.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    holder.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailSocialAdapter.DetailSocialViewHolder holder = this.viewHolder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored holder first makes a second unbind() fail with the exception above.
    this.viewHolder = null;

    holder.ivMedia = null;
    holder.ivCheckbox = null;
    holder.ivVideo = null;
    holder.tvSize = null;
  }
}
