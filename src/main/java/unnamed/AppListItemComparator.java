/*
 * Orders a mixed list so that installed apps come before every other kind of row, with the apps
 * themselves ordered by InstalledAppComparator.
 */
package unnamed;

import com.zaldevel.appamanger.model.InstalledApplication;

import java.util.Comparator;

/**
 * Orders the rows of the header-less list: apps by name, ignoring case, anything else last.
 */
public final class AppListItemComparator implements Comparator<Object> {

    /**
     * The comparator keeps no state, so a single shared instance serves every sort.
     */
    public static final AppListItemComparator INSTANCE = new AppListItemComparator();

    private AppListItemComparator() {
    }

    @Override
    public int compare(Object first, Object second) {
        boolean firstApp = first instanceof InstalledApplication;
        boolean secondApp = second instanceof InstalledApplication;
        if (!firstApp || !secondApp) {
            // Puts apps first: an app compared with a non-app gives Boolean.compare(false, true),
            // which is -1. Two non-apps compare as equal.
            return Boolean.compare(secondApp, firstApp);
        }
        return InstalledAppComparator.INSTANCE.compare((InstalledApplication) first, (InstalledApplication) second);
    }
}
