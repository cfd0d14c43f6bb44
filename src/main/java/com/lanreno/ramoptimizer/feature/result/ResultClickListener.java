package com.lanreno.ramoptimizer.feature.result;

import android.view.View;

import unnamed.StorageAccessHelper;

/**
 * Single shared instance; holds no state. Used by the dialog shown when
 * StorageAccessHelper.isGranted() is false.
 */
public final class ResultClickListener  implements View.OnClickListener {

    public static final ResultClickListener INSTANCE = new ResultClickListener();

    @Override
    public final void onClick(View view) {
       StorageAccessHelper.requestAccess();
    }

    private ResultClickListener() {
    }
}
