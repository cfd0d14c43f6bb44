/*
 * Handles app-list results for ForceStopActivity. A full list is sorted by memory use, largest
 * first, and replaces the adapter's items, while an empty one shows the empty layout. Each single
 * update, unless its package is one of the two named in the check, gets its memory measured and is
 * appended to the adapter.
 */
package com.zaldevel.batterymonitor;

import android.text.TextUtils;
import android.view.View;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AppInfoItem;
import unnamed.ListDataCallback;

class ForceStopDataCallback extends ListDataCallback {
   final ForceStopActivity activity;

   ForceStopDataCallback(ForceStopActivity outterActivity) {
      this.activity = outterActivity;
   }

   @Override
   public void onAppsLoaded(List<AppInfoItem> apps) {
      if (apps.isEmpty()) {
         activity.emptyLayout.setVisibility(View.VISIBLE);
      } else {
         activity.emptyLayout.setVisibility(View.GONE);
         Collections.sort(apps, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
               AppInfoItem app1 = (AppInfoItem)o1;
               AppInfoItem app2 = (AppInfoItem)o2;
               // Descending by status: for statuses 100 and 300 compare returns 1, so 300 sorts
               // first.
               return app1.getStatus() == app2.getStatus() ? 0 : (app1.getStatus() > app2.getStatus() ? -1 : 1);
            }
         });
         activity.adapter.clearItems();
         activity.adapter.addItems(apps);
         activity.boostButton.setVisibility(View.VISIBLE);
         activity.refreshSelectionUi();
      }

   }

   @Override
   public void onAppUpdated(final AppInfoItem app, final int position) {
      // Adapter changes run on the UI thread through the list view's message queue.
      activity.listView.post(new Runnable() {
         @Override
         public void run() {
            boolean isChrome = TextUtils.equals(app.getPackageName(), "com.android.chrome");
            boolean isGms = TextUtils.equals(app.getPackageName(), "com.google.android.gms");
            if (!isChrome && !isGms) {
               ForceStopActivity.loadMemoryUsage(activity, app, position);
               activity.adapter.addItem(app);
            }

         }
      });
   }
}
