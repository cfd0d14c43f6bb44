/*
 * Receives the result of an in-app update check and starts the update flow on the activity's
 * helper only when the store offers a higher version code than the installed one.
 */
package com.lanreno.ramoptimizer.feature.home;

import com.lanreno.ramoptimizer.feature.update.AppUpdateHelper;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import unnamed.AppVersionHelper;

class AppUpdateCallback implements AppUpdateHelper.UpdateCallback {
    final MainActivity activity;

    AppUpdateCallback(MainActivity activity) {
      this.activity = activity;
    }

    @Override public void onSucces(AppUpdateInfo updateInfo) {
      int availablevrCode = updateInfo.availableVersionCode();
      int appVersionCode = AppVersionHelper.getVersionCode(activity);
      // The comparison is strict, so equal codes such as 42 offered and 42 installed start
      // nothing.
      if (availablevrCode > appVersionCode) {
        activity.supportInAppUpdate.startUpdateFlow(updateInfo);
      }
    }

    @Override public void onFailure() {

    }
  }
