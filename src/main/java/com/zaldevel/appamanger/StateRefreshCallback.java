/*
 * Refresh callback for the pager adapter: it resets the outer activity's optionsHidden flag, shows
 * the sort and more buttons, and hides both when the current fragment's class is exactly
 * NoOptionsFragment.
 */
package com.zaldevel.appamanger;

import android.view.View;

import unnamed.NoOptionsFragment;
import unnamed.StateRefresher;

public final class StateRefreshCallback implements StateRefresher.Callback {
    public final AppManagerActivity2.AppPagerAdapter owner;

    public final void onRefresh() {
        AppManagerActivity2.AppPagerAdapter owner = this.owner;
        owner.outer.optionsHidden = false;
        // An exact class match, so a subclass of NoOptionsFragment still shows the buttons.
        if (owner.outer.currentFragment.getClass().equals(NoOptionsFragment.class)) {
            owner.outer.sortButton.setVisibility(View.GONE);
            owner.outer.moreButton.setVisibility(View.GONE);
        } else {
            owner.outer.sortButton.setVisibility(View.VISIBLE);
            owner.outer.moreButton.setVisibility(View.VISIBLE);
        }
    }

    public StateRefreshCallback(AppManagerActivity2.AppPagerAdapter owner) {
        this.owner = owner;
    }
}
