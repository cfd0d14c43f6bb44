package com.zaldevel.appusage.model;

/**
 * Usage of one app over a period: foreground time, launches, last use and network traffic.
 */
public class AppData {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public String mName;
    public String mPackageName;
    /** Time of the last use (end of the last foreground session), in ms since the epoch. */
    public long mEventTime;
    /** Summed foreground time in ms. */
    public long mUsageTime;
    public int mEventType;
    public boolean mIsSystem;
    /** Launches that lasted longer than 5 s. */
    public int mCount;
    public long mMobile;
    public long mWifi;

    public AppData copy() {
        AppData data = new AppData();
        data.mName = mName;
        data.mPackageName = mPackageName;
        data.mEventTime = mEventTime;
        data.mUsageTime = mUsageTime;
        data.mEventType = mEventType;
        data.mIsSystem = mIsSystem;
        data.mCount = mCount;
        data.mMobile = mMobile;
        data.mWifi = mWifi;
        return data;
    }

    /** Last used within the past 7 days. */
    public boolean isRecentWeek() {
        return System.currentTimeMillis() - mEventTime <= 7 * DAY_MILLIS;
    }

    /** Last used between 7 and 14 days ago. */
    public boolean isIn1To2Weeks() {
        long age = System.currentTimeMillis() - mEventTime;
        return age > 7 * DAY_MILLIS && age <= 14 * DAY_MILLIS;
    }
}
