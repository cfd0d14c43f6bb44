/*
 * Animation start callback that makes the view VISIBLE as the animation begins, so the animation
 * can be seen.
 */
package com.lanreno.ramoptimizer.utils;

import android.view.View;

import com.github.florent37.viewanimator.AnimationListener;

public final class ViewShowListener implements AnimationListener.Start {

  public final View view;

  public ViewShowListener(View view) {
    this.view = view;
  }

  @Override
  public final void onStart() {
    view.setVisibility(View.VISIBLE);
  }
}
