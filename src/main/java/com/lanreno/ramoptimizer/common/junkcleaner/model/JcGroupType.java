/*
 * Lists the four kinds of junk that a group can hold.
 */
package com.lanreno.ramoptimizer.common.junkcleaner.model;

public enum JcGroupType {
    CACHE_JUNK,
    OBSOLETE_APK,
    LOG_FILE,
    TMP_FILE;
}
