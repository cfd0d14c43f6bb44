/*
 * ButterKnife binding for DeleteDialog. The constructor checks that the title and content views
 * exist without storing them. It sends debounced OK clicks to onClickOk and cancel clicks to
 * dismiss, and unbind clears both listeners.
 */
package com.lanreno.ramoptimizer.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class DeleteDialog_ViewBinding implements Unbinder {
  private DeleteDialog target;

  private View viewOk;

  private View viewCancel;

  public DeleteDialog_ViewBinding(DeleteDialog target, View source) {
    this.target = target;

    View view;
    // The results are discarded; these calls only require the views to exist with the right type,
    // and throw otherwise.
    Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickOk'");
    viewOk = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onClickOk cannot run twice from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
