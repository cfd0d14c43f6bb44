/*
 * Connects DetailMedia's annotated view fields to views found by id inside a given root, and later
 * clears them. The constructor must run before the activity reads any of those fields. unbind
 * drops the held activity and nulls each field.
 */
package com.lanreno.ramoptimizer.feature.media.detailmedia;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class DetailMedia_ViewBinding implements Unbinder {
  private DetailMedia target;

  public DetailMedia_ViewBinding(DetailMedia target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // found there has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvLocationFile = Utils.findRequiredViewAsType(source, R.id.tv_location_file, "field 'tvLocationFile'", TextView.class);
    target.tvLengthFile = Utils.findRequiredViewAsType(source, R.id.tv_length_file, "field 'tvLengthFile'", TextView.class);
    target.tvLastModifyFile = Utils.findRequiredViewAsType(source, R.id.tv_last_modify_file, "field 'tvLastModifyFile'", TextView.class);
    target.tvOpenFile = Utils.findRequiredViewAsType(source, R.id.tv_open_file, "field 'tvOpenFile'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailMedia target = this.target;
    // A second unbind call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvFileName = null;
    target.tvLocationFile = null;
    target.tvLengthFile = null;
    target.tvLastModifyFile = null;
    target.tvOpenFile = null;
  }
}
