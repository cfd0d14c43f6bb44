/*
 * Listens to the search field and reruns the app filter on each text change.
 */
package com.lanreno.ramoptimizer.feature.ignorelist;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final IgnoreListActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, including after the clear button runs, restores allApps and hides the clear
        // button; other text is passed as is, and filterApps trims it.
        if (TextUtils.isEmpty(s)) {
            IgnoreListActivity.resetSearch(activity);
        } else {
            IgnoreListActivity.filterApps(activity, s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    SearchTextWatcher(IgnoreListActivity activity) {
        this.activity = activity;
    }
}
