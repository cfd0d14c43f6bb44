/*
 * ButterKnife binding for RateDialog. The constructor finds each required view in the inflated
 * layout, assigns it to the dialog's fields, and wires the close and submit views to ButterKnife's
 * DebouncingOnClickListener. Close calls dismiss and submit calls onClickSubmit. unbind reverses
 * all of this and works only once; a second call throws IllegalStateException.
 */
package com.lanreno.ramoptimizer.feature.rate;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class RateDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RateDialog target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View closeView;

  /**
   * Kept for the same reason as closeView: unbind clears its listener.
   */
  private View submitView;

  public RateDialog_ViewBinding(RateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type; the quoted text
    // names the field in that error.
    target.ratingStarView = Utils.findRequiredViewAsType(source, R.id.view_rate, "field 'ratingStarView'", RatingStarView.class);
    target.llContainerFeedback = Utils.findRequiredViewAsType(source, R.id.ll_container_feedback, "field 'llContainerFeedback'", LinearLayout.class);
    target.llContainerRate = Utils.findRequiredViewAsType(source, R.id.ll_container_rate, "field 'llContainerRate'", LinearLayout.class);
    target.tvContentRate = Utils.findRequiredViewAsType(source, R.id.tv_content_rate, "field 'tvContentRate'", TextView.class);
    target.ivPersonRate = Utils.findRequiredViewAsType(source, R.id.iv_person_rate, "field 'ivPersonRate'", ImageView.class);
    target.etContentFeedBack = Utils.findRequiredViewAsType(source, R.id.et_content_feedback, "field 'etContentFeedBack'", EditText.class);
    target.tvTitleRate = Utils.findRequiredViewAsType(source, R.id.tv_title_rate, "field 'tvTitleRate'", TextView.class);
    target.flThank = Utils.findRequiredViewAsType(source, R.id.fl_thank, "field 'flThank'", FrameLayout.class);
    // The close view has no field on the dialog. Its click calls dismiss directly.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    RateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.ratingStarView = null;
    target.llContainerFeedback = null;
    target.llContainerRate = null;
    target.tvContentRate = null;
    target.ivPersonRate = null;
    target.etContentFeedBack = null;
    target.tvTitleRate = null;
    target.flThank = null;

    // Removing the listeners drops the anonymous handlers, which hold a reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
