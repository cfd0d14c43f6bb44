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
        long day = 24L * 60 * 60 * 1000;
        switch (period) {
            case YESTERDAY:
                return new long[]{today - day, today};
            case WEEK:
                return new long[]{today - 6 * day, now};
            case MONTH:
                return new long[]{today - 29 * day, now};
            case TODAY:
            default:
                return new long[]{today, now};
        }
    }
}
