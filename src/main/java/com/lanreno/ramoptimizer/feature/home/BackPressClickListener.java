/*
 * Routes a tap, here on the toolbar back button, to the held activity's onBackPressed, so the tap
 * behaves like the system back key.
 */
package com.lanreno.ramoptimizer.feature.home;

import android.view.View;

public final class BackPressClickListener implements android.view.View.OnClickListener {
  public final UnlockDashBoardActivity activity;

  @Override
  public final void onClick(View it) {
    activity.onBackPressed();
  }

  public BackPressClickListener(UnlockDashBoardActivity activity) {
    this.activity = activity;
  }
}
