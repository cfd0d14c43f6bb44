/*
 * Usage-based sort choices, each holding the string resource id of its label, read through
 * getLabelRes.
 */
package com.zaldevel.appamanger;

import com.zaldevel.appmanager.R;

public enum UsageSortOption {
    NOT_USE(R.string.am_sort_not_use),
    FROM_1_TO_2_WEEKS(R.string.am_sort_from_1_to_2_week),
    RECENT_WEEK(R.string.am_sort_recent_week),
    UNKNOWN(R.string.am_sort_unknown);

    private final int labelRes;

    UsageSortOption(int res) {
        labelRes = res;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
