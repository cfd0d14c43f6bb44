/*
 * Wraps the Play Core in-app update API for one activity. initUpdateManager must run first: it
 * creates the AppUpdateManager and starts an update-info request, and until then addCallbacks,
 * checkForUpdate and startUpdateFlow do nothing because their null checks fail. addCallbacks
 * forwards that first request's result to an UpdateCallback through UpdateSuccessListener and
 * UpdateFailureListener. checkForUpdate makes a fresh request and passes its result to
 * handleUpdateInfo, which offers a restart Snackbar for a downloaded update or resumes an update
 * flow already in progress.
 */
package com.lanreno.ramoptimizer.feature.update;

import android.app.Activity;
import android.content.IntentSender;
import android.view.View;

import com.lanreno.ramoptimizer.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import unnamed.AppPreferences;

public class AppUpdateHelper {

    private AppUpdateManager appUpdateManager;
    private Task<AppUpdateInfo> appUpdateInfoTask;
    private int reviewType;

    private Activity activity;
    private View rootView;

    public AppUpdateHelper(Activity activity, View rootView){
        this.activity = activity;
        this.rootView = rootView;
        // The update type passed to every startUpdateFlowForResult call comes from a stored
        // preference, default 1, read once at construction.
        this.reviewType = AppPreferences.getInstance(activity).getInt("lanreno_inapp_review_type",
                1
        );
    }

    /**
     * The listeners attach to the task created in initUpdateManager; calling this earlier
     * registers nothing and reports nothing. A null callback is allowed, since both listeners
     * check it.
     */
    public void addCallbacks(UpdateCallback callback) {
        if (appUpdateInfoTask != null){
            appUpdateInfoTask.addOnSuccessListener(new UpdateSuccessListener(callback));
            appUpdateInfoTask.addOnFailureListener(new UpdateFailureListener(callback));
        }
    }

    /**
     * Starts a new info request instead of reusing appUpdateInfoTask; only its success is handled,
     * and a failure is dropped.
     */
    public void checkForUpdate(){
        if (appUpdateManager != null){
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::handleUpdateInfo);
        }
    }

    public void initUpdateManager(){
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
    }

    /**
     * The two checks are independent, so both run for every info passed in.
     */
    public void handleUpdateInfo(AppUpdateInfo info){
        // The Snackbar stays until dismissed and its RESTART action calls completeUpdate; it is
        // skipped when no root view was given, and any error while building it is only printed.
        if (info.installStatus() == InstallStatus.DOWNLOADED && rootView != null){
            try {
                Snackbar snackbar = Snackbar.make(rootView,
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
                snackbar.setActionTextColor(activity.getResources().getColor(R.color.x4));
                snackbar.show();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // Resumes an update flow already started for the app, with the stored update type; 63879
        // is passed as the request code, so the flow's result reaches the activity under that
        // code.
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                        info,
                        reviewType,
                        activity,
                        63879);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks appUpdateInfoTask rather than appUpdateManager; initUpdateManager sets both, so a
     * non-null task shows it has run. Any exception while starting the flow is only printed.
     */
    public void startUpdateFlow(AppUpdateInfo info){
        if (appUpdateInfoTask != null) {
            try {
                appUpdateManager.startUpdateFlowForResult(info,
                        reviewType,
                        activity,
                        63879);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by callers of addCallbacks; onSucces receives the info from the first request,
     * and onFailure gets no detail about the error.
     */
    public interface UpdateCallback {

        void onSucces(AppUpdateInfo appUpdateInfo);
        void onFailure();
    }
}
