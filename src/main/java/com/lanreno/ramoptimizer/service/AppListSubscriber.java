/*
 * Fills the app table used by the notify-alert settings. When subscribed, it lists each activity
 * that handles the MAIN intent with the LAUNCHER category and skips this app's own package. It
 * keeps only packages that have a non-empty name and label, are enabled and have not been seen
 * yet. For each of these it stores the model built by PackageUtils through the DAO. Caught
 * failures are printed and then ignored, so the single ends with true once the scan is over.
 */
package com.lanreno.ramoptimizer.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.lanreno.ramoptimizer.feature.setting.notifyalert.database.AppDataDao;
import com.lanreno.ramoptimizer.feature.setting.notifyalert.database.AppDataModel;
import com.lanreno.ramoptimizer.feature.setting.notifyalert.database.AppDatabase;
import com.lanreno.ramoptimizer.utils.PackageUtils;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AppListSubscriber implements SingleOnSubscribe {
  public final LanreNoService service;

  @Override
  public final void subscribe(SingleEmitter emitter) {
    Service context = this.service;
    // This throw sits outside both try blocks, so unlike every later failure it is not swallowed.
    Objects.requireNonNull(context);
    // Holds the package names already handled: an app with two launcher activities gives two
    // resolve entries but only one row.
    Set set = new HashSet();

    try {
      AppDataDao appDataDao = AppDatabase.getInstance(context).getAppDataDao();
      PackageManager packageManager = context.getPackageManager();
      Intent intent = new Intent("android.intent.action.MAIN", null);
      intent.addCategory("android.intent.category.LAUNCHER");
      Iterator iterator = packageManager.queryIntentActivities(intent, 0).iterator();

      while(iterator.hasNext()) {
        final ResolveInfo resolveInfo = (ResolveInfo)iterator.next();

        // Each entry has its own try, so an app that was removed meanwhile is skipped without
        // stopping the rest.
        try {
          final String packageName = resolveInfo.activityInfo.packageName;
          if (!packageName.equals(context.getPackageName())) {
            String appName;
            // The label is a CharSequence, possibly styled, so it is converted to plain text.
            appName = packageManager.getApplicationLabel(resolveInfo.activityInfo.applicationInfo).toString();
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appName)) {
              // The package is looked up again to read its enabled flag; if it has gone, the
              // NameNotFoundException is caught by the per-entry try.
              ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
              if (!set.contains(packageName) && info.enabled) {
                set.add(packageName);
                // If this returns null, the name still stays in the set, so later entries for the
                // same package are not retried.
                AppDataModel appDataModel = PackageUtils.createAppDataModel(context, packageName);
                if (appDataModel != null) {
                  appDataDao.insert(appDataModel);
                }

              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // This is reached after caught failures too, so subscribers cannot tell a partial scan from a
    // full one.
    emitter.onSuccess(true);
  }

  public AppListSubscriber(LanreNoService service) {
    this.service = service;
  }
}
