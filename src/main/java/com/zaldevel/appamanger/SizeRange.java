/*
 * Size buckets for grouping apps, each with a string resource for its label, declared from largest
 * to smallest. AppInfoLoader.categorizeBySize chooses among them.
 */
package com.zaldevel.appamanger;

import com.zaldevel.appmanager.R;

public enum SizeRange {
    GREAT_THAN_500_MB(R.string.am_sort_great_than_500_mb),
    FROM_100_500_MB(R.string.am_100_500_mb),
    FROM_50_100_MB(R.string.am_sort_50_100_mb),
    FROM_20_50_MB(R.string.am_sort_20_50_mb),
    FROM_5_20_MB(R.string.am_sort_5_20_mb),
    FROM_2_5_MB(R.string.am_sort_2_5_mb),
    UNDER_2_MB(R.string.am_sort_under_2_mb)
    ;
    private final int labelRes;

    SizeRange(int labelRes) {
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
