package com.lanreno.ramoptimizer.feature.ignorelist;

import android.view.View;

public final class ClearSearchListener implements View.OnClickListener {
    public final IgnoreListActivity activity;

    @Override
    public final void onClick(View it) {
        // Setting empty text fires the watcher, which restores the full list.
        activity.edtSearch.setText("");
        // 4 is View.INVISIBLE.
        it.setVisibility(4);
    }

    public ClearSearchListener(IgnoreListActivity activity) {
        this.activity = activity;
    }
}
