package unnamed;

/**
 * Period of a usage query, by the number callers pass: 0 today, 1 yesterday, 2 this week,
 * 3 month.
 */
public enum UsagePeriod {
    TODAY(0),
    YESTERDAY(1),
    WEEK(2),
    MONTH(3);

    private final int value;

    UsagePeriod(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Unknown numbers give TODAY. */
    public static UsagePeriod fromValue(int value) {
        for (UsagePeriod period : values()) {
            if (period.value == value) {
                return period;
            }
        }
        return TODAY;
    }
}
