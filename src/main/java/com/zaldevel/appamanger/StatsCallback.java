package com.zaldevel.appamanger;

/**
 * Marker type for receivers of package size stats
 */
public interface StatsCallback {
}
