/*
 * Binds the icon view of an AppSolvingAdapter.ViewHolder in ButterKnife's style. The constructor
 * looks up iv_app_icon in the item view and assigns it to the holder. unbind() clears both the
 * target reference and that field.
 */
package com.lanreno.ramoptimizer.feature.rabitram;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class AppSolvingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppSolvingAdapter.ViewHolder target;

  public AppSolvingAdapter$ViewHolder_ViewBinding(AppSolvingAdapter.ViewHolder target, View source) {
    this.target = target;

   target.ivAppIcon = Utils.findRequiredViewAsType(source,  R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppSolvingAdapter.ViewHolder target = this.target;
    // Because target is already null after the first call, a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

    target.ivAppIcon = null;
  }
}
