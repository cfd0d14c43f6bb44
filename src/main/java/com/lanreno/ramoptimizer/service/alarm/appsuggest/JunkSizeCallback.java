/*
 * Totals the sizes of the junk groups found for scanType 1910 and asks AlarmReceiver to notify
 * when the total reaches the threshold, passing the formatted size for display.
 */
package com.lanreno.ramoptimizer.service.alarm.appsuggest;

import android.content.Context;

import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupItem;

import java.util.List;

import unnamed.JunkScanCallback;
import unnamed.SizeFormatter;

class JunkSizeCallback extends JunkScanCallback {
    final AlarmReceiver receiver;
    final Context context;
    final AppCondition condition;

    JunkSizeCallback(AlarmReceiver alarmReceiver, Context context, AppCondition condition) {
        this.receiver = alarmReceiver;
        this.context = context;
        this.condition = condition;
    }

    @Override
    public void onScanComplete(List<JcGroupItem> list) {
        long totalSize = 0;
        if (!(list == null || list.isEmpty())) {
            for (JcGroupItem jcGroupItem : list) {
                // Sizes are summed in a long, so large totals don't wrap.
                totalSize += jcGroupItem.size;
            }
            SizeFormatter.formatSize(this.context, totalSize);
            // The threshold of 309,350,400 bytes is inclusive; a null or empty list never reaches
            // this check and posts nothing.
            if (totalSize >= 309350400L) {
                this.receiver.showNotification(this.context, this.condition, SizeFormatter.formatSize(this.context, totalSize));
            }
        }
    }
}
