/*
 * Binds CpuCoolerActivity's required container view by id, and clears it again in unbind, which
 * throws on a second call.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class CpuCoolerActivity_ViewBinding implements Unbinder {
  private CpuCoolerActivity target;

  public CpuCoolerActivity_ViewBinding(CpuCoolerActivity target, View source) {
    this.target = target;

    // Throws if the layout has no container view or it is not a ViewGroup.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CpuCoolerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
