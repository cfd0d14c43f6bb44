/*
 * Turns a UsagePeriod into a two-element array {start, end} of epoch milliseconds, each start
 * being a local midnight taken from a default-zone Calendar, so the ranges follow the device's
 * time zone.
 */
package unnamed;

import java.util.Calendar;

/**
 * Start and end (ms since the epoch) of a usage period, ending now except for YESTERDAY.
 */
public class UsagePeriodUtils {

    public static long[] getTimeRange(UsagePeriod period) {
        long now = System.currentTimeMillis();
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.setTimeInMillis(now);
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        long today = startOfToday.getTimeInMillis();
        switch (period) {
            case YESTERDAY:
                startOfToday.add(Calendar.DAY_OF_MONTH, -1);
                return new long[]{startOfToday.getTimeInMillis(), today};
            case WEEK:
                // Six days back from today's midnight, so the range covers seven calendar days
                // including today; on a Wednesday it starts at 00:00 on the Thursday before.
                startOfToday.add(Calendar.DAY_OF_MONTH, -6);
                return new long[]{startOfToday.getTimeInMillis(), now};
            case MONTH:
                // Twenty-nine days back gives thirty calendar days counting today; Calendar.add
                // rolls across month and year boundaries.
                startOfToday.add(Calendar.DAY_OF_MONTH, -29);
                return new long[]{startOfToday.getTimeInMillis(), now};
            case TODAY:
            default:
                return new long[]{today, now};
        }
    }
}
