/*
 * Adapts a Play Core task success to AppUpdateHelper.UpdateCallback: onSuccess casts the untyped
 * result to AppUpdateInfo and passes it to onSucces, doing nothing when the callback is null.
 */
package com.lanreno.ramoptimizer.feature.update;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

public final class UpdateSuccessListener implements OnSuccessListener {

  public final AppUpdateHelper.UpdateCallback callback;

  public UpdateSuccessListener(AppUpdateHelper.UpdateCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onSuccess(Object result) {
    // AppUpdateHelper registers this listener only on a Task<AppUpdateInfo>, so the cast holds for
    // results from that task.
    AppUpdateInfo info = (AppUpdateInfo) result;
    if (callback != null) {
      callback.onSucces(info);
    }
  }
}
