/*
 * Binds RabbitRamActivity's container field to the R.id.container view inside the given source
 * view. unbind() only drops the reference to the activity, and it throws if called twice.
 */
package com.lanreno.ramoptimizer.feature.rabitram;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class RabbitRamActivity_ViewBinding implements Unbinder {
  private RabbitRamActivity target;

  public RabbitRamActivity_ViewBinding(RabbitRamActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no ViewGroup with this id.
    target.container = Utils.findRequiredViewAsType(source,  R.id.container, "field 'container'", ViewGroup.class);
    Context context = source.getContext();
    Resources res = context.getResources();

    res.getString(R.string.rabbit_ram_scanning_memory);
  }

  @Override
  public void unbind() {
    RabbitRamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
  }
}
