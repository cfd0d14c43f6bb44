/*
 * Holds a list activity so BoostAppAdapter can reach it by casting its listener.
 */
package com.zaldevel.gamebooster;

class ActivityActionListener implements BoostAppAdapter.OnItemActionListener {

    final BaseAppListActivity activity;

    ActivityActionListener(BaseAppListActivity activity) {
        this.activity = activity;
    }
}
