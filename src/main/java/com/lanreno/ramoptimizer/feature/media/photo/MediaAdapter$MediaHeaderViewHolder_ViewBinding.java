/*
 * Connects a MediaHeaderViewHolder's section title and tick-all icon to views found by id in its
 * layout, and clears them on unbind.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class MediaAdapter$MediaHeaderViewHolder_ViewBinding implements Unbinder {
  private MediaAdapter.MediaHeaderViewHolder target;

  public MediaAdapter$MediaHeaderViewHolder_ViewBinding(
      MediaAdapter.MediaHeaderViewHolder target, View source) {
    this.target = target;

    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.section_text, "field 'tvSelect'", TextView.class);
    // Throws if cb_tick_all is missing or is not an AppCompatImageView.
    target.cvTickAll = Utils.findRequiredViewAsType(source, R.id.cb_tick_all, "field 'cvTickAll'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MediaAdapter.MediaHeaderViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.cvTickAll = null;
  }
}
