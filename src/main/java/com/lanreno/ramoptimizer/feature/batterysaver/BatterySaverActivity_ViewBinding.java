/*
 * Binds the activity's container field. The constructor looks up the required view in source, and
 * unbind clears both the stored target and that field.
 */
package com.lanreno.ramoptimizer.feature.batterysaver;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class BatterySaverActivity_ViewBinding implements Unbinder {
    private BatterySaverActivity target;

    public BatterySaverActivity_ViewBinding(BatterySaverActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        BatterySaverActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
    }
}
