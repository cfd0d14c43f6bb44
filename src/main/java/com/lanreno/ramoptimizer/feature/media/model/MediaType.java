/*
 * Integer constants for the age buckets of media, from DAY (0) through OLDER (4).
 */
package com.lanreno.ramoptimizer.feature.media.model;

public @interface MediaType {
    public static final int DAY = 0;
    public static final int YESTERDAY = 1;
    public static final int SEVENDAY = 2;
    public static final int MONTH = 3;
    public static final int OLDER = 4;
}
