/*
 * Provides one shared comparator sorting installed applications alphabetically by name,
 * case-insensitively.
 */
package unnamed;

import com.zaldevel.appamanger.model.InstalledApplication;

import java.util.Comparator;

/**
 * Orders the apps of one group by name, ignoring case.
 */
public final class InstalledAppComparator implements Comparator<InstalledApplication> {

    public static final InstalledAppComparator INSTANCE = new InstalledAppComparator();

    private InstalledAppComparator() {
    }

    @Override
    public int compare(InstalledApplication first, InstalledApplication second) {
        // String.valueOf makes a null name the text "null", so it sorts as that word instead of
        // throwing.
        return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(first.getName()), String.valueOf(second.getName()));
    }
}
