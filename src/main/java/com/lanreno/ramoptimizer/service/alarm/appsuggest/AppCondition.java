/*
 * Serializable pair carried through the alarm intent: scanType picks the scan, and reminderTime
 * encodes day times 100 plus hour and doubles as the alarm's request code.
 */
package com.lanreno.ramoptimizer.service.alarm.appsuggest;

import java.io.Serializable;

public class AppCondition implements Serializable {

    public int scanType;
    public int reminderTime;

    public AppCondition initData(int scanType, int reminderTime) {
        this.scanType = scanType;
        this.reminderTime = reminderTime;
        return this;
    }
}
