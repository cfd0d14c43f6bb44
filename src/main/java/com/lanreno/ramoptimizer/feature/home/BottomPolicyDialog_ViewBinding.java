/*
 * ButterKnife binding for BottomPolicyDialog. The constructor finds both views in the inflated
 * layout, stores them in the dialog's fields and wires the button to actionBtGetStarted. unbind
 * reverses all of it. Each lookup throws if its required ID is absent from the layout.
 */
package com.lanreno.ramoptimizer.feature.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class BottomPolicyDialog_ViewBinding implements Unbinder {

  private BottomPolicyDialog target;

  private View btGetStartedView;

  @UiThread
  public BottomPolicyDialog_ViewBinding(BottomPolicyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_get_started, "field 'btGetStarted' and method 'actionBtGetStarted'");
    target.btGetStarted = Utils.castView(view, R.id.bt_get_started, "field 'btGetStarted'", TextView.class);
    btGetStartedView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // actionBtGetStarted once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.actionBtGetStarted();
      }
    });
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BottomPolicyDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGetStarted = null;
    target.tvPolicy = null;

    // Removing the listener drops its reference to the dialog, so the button can no longer reach
    // it.
    btGetStartedView.setOnClickListener(null);
    btGetStartedView = null;
  }
}
