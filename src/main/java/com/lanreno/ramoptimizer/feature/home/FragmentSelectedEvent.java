/*
 * Carries the tab fragment just shown; MainActivity posts it on the default EventBus after each
 * bottom-navigation switch.
 */
package com.lanreno.ramoptimizer.feature.home;

import androidx.fragment.app.Fragment;

public class FragmentSelectedEvent {
  private final Fragment fragment;

  public FragmentSelectedEvent(Fragment fragment) {
    this.fragment = fragment;
  }

  public Fragment getFragment() {
    return fragment;
  }
}
