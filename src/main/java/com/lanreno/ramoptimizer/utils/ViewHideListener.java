/*
 * Animation stop callback that sets the view to GONE, so it takes no layout space once the
 * animation ends.
 */
package com.lanreno.ramoptimizer.utils;

import android.view.View;

import com.github.florent37.viewanimator.AnimationListener;

public final class ViewHideListener implements AnimationListener.Stop {

  public final View view;

  public ViewHideListener(View view) {
    this.view = view;
  }

  @Override
  public final void onStop() {
    view.setVisibility(View.GONE);
  }
}
