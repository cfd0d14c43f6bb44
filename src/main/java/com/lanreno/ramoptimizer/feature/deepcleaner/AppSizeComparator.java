/*
 * Stateless comparator for InstalledApplication objects, shared through INSTANCE because the
 * constructor is private.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import com.zaldevel.appamanger.model.InstalledApplication;

import java.util.Comparator;

// Orders apps by data size, largest first
public final class AppSizeComparator implements Comparator {
    public static final AppSizeComparator INSTANCE = new AppSizeComparator();

    private AppSizeComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        InstalledApplication application = (InstalledApplication) first;
        InstalledApplication otherApplication = (InstalledApplication) second;
        // Only getDataSize is compared. Both arguments are cast, so any other element type throws
        // ClassCastException.
        long difference = application.getAppSizeInfo().getDataSize() - otherApplication.getAppSizeInfo().getDataSize();
        // Example: data sizes 500 and 200 give a difference of 300, which returns -1, so the 500
        // app sorts first. Equal sizes return 0.
        return difference > 0L ? -1 : difference == 0L ? 0 : 1;
    }
}
