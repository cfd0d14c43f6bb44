/*
 * Single shared comparator that orders AppInfo objects by app name, ignoring case;
 * IgnoreListLoadCallback sorts the loaded apps with it.
 */
package com.lanreno.ramoptimizer.feature.ignorelist;

import java.util.Comparator;

import unnamed.AppInfo;

public final class AppNameComparator implements Comparator {
    public static final AppNameComparator INSTANCE;

    @Override
    public final int compare(Object first, Object second) {
        AppInfo firstApp = (AppInfo) first;
        AppInfo secondApp = (AppInfo) second;
        // Case is ignored, so "zoom" and "Zoom" compare equal; arguments that are not AppInfo fail
        // the casts above with ClassCastException.
        return firstApp.getAppName().compareToIgnoreCase(secondApp.getAppName());
    }

    private AppNameComparator() {
    }

    static {
        AppNameComparator comparator = new AppNameComparator();
        INSTANCE = comparator;
    }
}
