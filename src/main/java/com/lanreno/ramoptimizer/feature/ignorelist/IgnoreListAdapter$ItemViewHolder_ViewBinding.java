/*
 * Binds the three views of one ignore-list row, the icon, the name and the selection mark, to an
 * ItemViewHolder's fields, and unbind nulls them again. A second unbind throws
 * IllegalStateException because target is cleared first.
 */
package com.lanreno.ramoptimizer.feature.ignorelist;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class IgnoreListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private IgnoreListAdapter.ItemViewHolder target;

  public IgnoreListAdapter$ItemViewHolder_ViewBinding(IgnoreListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivAppIc = Utils.findRequiredViewAsType(source, R.id.iv_app_ic, "field 'ivAppIc'", AppCompatImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", AppCompatTextView.class);
    // cbSelect is an image view, not a checkbox; its selected state shows whether the row's app is
    // ignored.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    IgnoreListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes later unbind calls fail the check.
    this.target = null;

    target.ivAppIc = null;
    target.tvAppName = null;
    target.cbSelect = null;
  }
}
