/*
 * Sorts app-usage entries by foreground time, most used first.
 */
package unnamed;

import com.zaldevel.appusage.model.AppData;

import java.util.Comparator;

/**
 * Most used first (foreground time, descending).
 */
public class AppDataComparator implements Comparator<AppData> {
    /**
     * The comparator keeps no state, so one shared instance serves every sort.
     */
    public static final AppDataComparator INSTANCE = new AppDataComparator();

    @Override
    public int compare(AppData a, AppData b) {
        // Arguments are swapped to sort in descending order: with 500 and 200, compare(200, 500)
        // is negative, so the 500 entry comes first. Long.compare also avoids the overflow that
        // subtracting the two values could cause.
        return Long.compare(b.mUsageTime, a.mUsageTime);
    }
}
