/*
 * Wires the five view fields of a FunctionAdapter.ViewHolder. The constructor finds each view by
 * id in the item view and casts it, and unbind nulls the fields again so the holder no longer
 * references its views.
 */
package com.lanreno.ramoptimizer.feature.result;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class FunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FunctionAdapter.ViewHolder target;

  public FunctionAdapter$ViewHolder_ViewBinding(FunctionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if an id is absent from the layout or the view has another type; the quoted field
    // name is used in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.imvAd = Utils.findRequiredViewAsType(source, R.id.imv_ad, "field 'imvAd'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.btnActionEnd = Utils.findRequiredViewAsType(source, R.id.btn_action_end, "field 'btnActionEnd'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FunctionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail with the exception above.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.imvAd = null;
    target.tvContent = null;
    target.btnActionEnd = null;
  }
}
