/*
 * Usage record that extends AppData with a foreground-time field; copy() returns a new TimeLine
 * with the inherited fields assigned there taken from this one.
 */
package com.zaldevel.appusage.model;

public class TimeLine extends AppData {

    public long mUsageForegroundTime;

    @Override
    public TimeLine copy() {
        TimeLine timeLine=new TimeLine();
        timeLine.mName=this.mName;
        timeLine.mPackageName=this.mPackageName;
        timeLine.mEventTime=this.mEventTime;
        timeLine.mUsageTime=this.mUsageTime;
        timeLine.mEventType=this.mEventType;
        timeLine.mIsSystem=this.mIsSystem;
        timeLine.mCount=this.mCount;
        return timeLine;
    }
}
