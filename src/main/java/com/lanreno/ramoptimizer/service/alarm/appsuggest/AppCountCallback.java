/*
 * Receives the app list loaded for scanType 1911 and asks AlarmReceiver to post a notification
 * when more than 40 apps are listed, passing the count as text for the title.
 */
package com.lanreno.ramoptimizer.service.alarm.appsuggest;

import android.content.Context;

import java.util.List;

import unnamed.AppInfo;
import unnamed.AppListCallback;

class AppCountCallback extends AppListCallback {
    final AlarmReceiver receiver;
    final Context context;
    final AppCondition condition;

    AppCountCallback(AlarmReceiver alarmReceiver, Context context, AppCondition condition) {
        this.receiver = alarmReceiver;
        this.context = context;
        this.condition = condition;
    }

    @Override
    public void onAppsLoaded(List<AppInfo> list) {
        if (!(list == null || list.isEmpty())) {
            list.size();
            // Strictly greater: 41 apps notify, 40 do not.
            if (list.size() > 40) {
                this.receiver.showNotification(this.context, this.condition, String.valueOf(list.size()));
            }
        }
    }
}
