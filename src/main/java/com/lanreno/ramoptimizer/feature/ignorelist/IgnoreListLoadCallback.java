/*
 * Receives the loaded app list, sorts it by name, fills the activity's allApps and its adapter
 * together with the saved ignored packages, and then swaps the spinner for the list.
 */
package com.lanreno.ramoptimizer.feature.ignorelist;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import unnamed.AppInfo;
import unnamed.AppListCallback;

class IgnoreListLoadCallback extends AppListCallback {
    final IgnoreListActivity activity;

    @Override
    public void onAppsLoaded(@NonNull List<AppInfo> apps) {
        try {
            // Sorting before addAll gives allApps and the adapter's items the same order.
            Collections.sort(apps, AppNameComparator.INSTANCE);
            IgnoreListStore store = IgnoreListStore.getInstance(activity);
            activity.allApps.addAll(apps);
            // The adapter keeps apps itself, while allApps holds a separate copy of its elements.
            activity.adapter.setItemsAndIgnored(apps, store.loadIgnoredList());
            // The spinner hides only after the adapter has data.
            activity.pgLoading.setVisibility(View.GONE);
            activity.rlLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    IgnoreListLoadCallback(IgnoreListActivity activity) {
        super();
        this.activity = activity;
    }
}
