/*
 * Holds the GameListActivity that the picker's AppSelectAdapter is given as its selection-change
 * listener.
 */
package com.zaldevel.gamebooster;

public final class SelectionChangedListener implements AppSelectAdapter.OnSelectionChangedListener {
    public final GameListActivity activity;

    public SelectionChangedListener(GameListActivity activity) {
        this.activity = activity;
    }

}
