/*
 * Butter Knife binder for UpdateDialog: the constructor requires a TextView with id bt_update in
 * the source view, failing if it is absent, and then throws, while unbind always throws
 * IllegalStateException.
 */
package com.lanreno.ramoptimizer.feature.update;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class UpdateDialog_ViewBinding implements Unbinder {

  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    TextView btUpdate = Utils.castView(Utils.findRequiredView(source, R.id.bt_update, "field 'btUpdate' and method 'onUpdateClicked'"), R.id.bt_update, "field 'btUpdate'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
