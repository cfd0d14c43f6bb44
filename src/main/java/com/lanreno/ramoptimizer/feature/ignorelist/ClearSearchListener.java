/*
 * Clears the search field and hides the clicked clear button.
 */
package com.lanreno.ramoptimizer.feature.ignorelist;

import android.view.View;

public final class ClearSearchListener implements View.OnClickListener {
    public final IgnoreListActivity activity;

    @Override
    public final void onClick(View it) {
        // Empty text makes SearchTextWatcher call resetSearch, restoring the full list.
        activity.edtSearch.setText("");
        it.setVisibility(View.INVISIBLE);
    }

    public ClearSearchListener(IgnoreListActivity activity) {
        this.activity = activity;
    }
}
