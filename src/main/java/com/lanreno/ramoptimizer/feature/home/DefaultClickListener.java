/*
 * A single shared, stateless click listener that calls StorageAccessHelper.requestAccess on every
 * tap; the private constructor leaves instance as its only object.
 */
package com.lanreno.ramoptimizer.feature.home;

import android.view.View;

import unnamed.StorageAccessHelper;

public final class DefaultClickListener implements android.view.View.OnClickListener {
  public static final DefaultClickListener instance = new DefaultClickListener();

  @Override
  public final void onClick(View view) {
    int initialTab = MainActivity.initialTab;
    StorageAccessHelper.requestAccess();
  }

  private DefaultClickListener() {
  }
}
