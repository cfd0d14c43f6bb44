/*
 * Adapts a Play Core task failure to AppUpdateHelper.UpdateCallback: onFailure drops the exception
 * and calls the callback's onFailure, doing nothing when the callback is null.
 */
package com.lanreno.ramoptimizer.feature.update;

import com.google.android.play.core.tasks.OnFailureListener;

public final class UpdateFailureListener implements OnFailureListener {

  public final AppUpdateHelper.UpdateCallback callback;

  public UpdateFailureListener(AppUpdateHelper.UpdateCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(Exception exception) {
    if (callback != null) {
      callback.onFailure();
    }
  }
}
