/*
 * Connects DetailSocialImageActivity's toolbar, total-size label, select-all checkbox and photo
 * list to views found by id in the given root, and nulls them on unbind. The activity's bound
 * fields are usable only after this constructor has run.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class DetailSocialImageActivity_ViewBinding implements Unbinder {
  private DetailSocialImageActivity target;

  public DetailSocialImageActivity_ViewBinding(DetailSocialImageActivity target, View source) {
    this.target = target;
    // A view that is missing or of the wrong type throws at once, naming the field.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvTotalSizeImage = Utils.findRequiredViewAsType(source, R.id.tv_total_image, "field 'tvTotalSizeImage'", TextView.class);
    target.ivCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCheckbox'", AppCompatImageView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailSocialImageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the target first makes any later unbind() throw instead of clearing twice.
    this.target = null;

    target.tb = null;
    target.tvTotalSizeImage = null;
    target.ivCheckbox = null;
    target.rvPhoto = null;
  }
}
