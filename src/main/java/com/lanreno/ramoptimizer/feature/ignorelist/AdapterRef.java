/*
 * Wraps an IgnoreListAdapter as an ItemSelectionCallback so ItemClickListener can reach it.
 */
package com.lanreno.ramoptimizer.feature.ignorelist;

class AdapterRef implements IgnoreListAdapter.ItemSelectionCallback {
    final IgnoreListAdapter adapter;

    AdapterRef(IgnoreListAdapter adapter) {
        this.adapter = adapter;
    }
}
