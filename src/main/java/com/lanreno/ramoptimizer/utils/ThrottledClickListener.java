/*
 * Passes a click on to onClicked only if more than 500 ms of uptime has passed since the previous
 * click, dropped clicks included.
 */
package com.lanreno.ramoptimizer.utils;

import android.os.SystemClock;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
  private long lastClickTime;

  abstract public void onClicked(View v);

  @Override
  public final void onClick(View v) {
    final long currentClickTime = SystemClock.uptimeMillis();
    final long elapsedTime = currentClickTime - lastClickTime;
    lastClickTime = currentClickTime;
    if (elapsedTime <= 500) {
      return;
    }
    onClicked(v);
  }
}
