/*
 * Deletes the junk found by an earlier scan through JunkDeleteService. Creating the screen binds
 * the service with DeleteServiceConnection, which starts deletion as soon as it connects; the
 * delete button asks for confirmation and then either also starts the service so the work outlives
 * this screen, or stops the deletion and closes. Deletion events arrive on deleteListener and are
 * posted to handler as runnables that update the screen.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lanreno.ramoptimizer.feature.junkcleaner.model.JunkData;
import com.lanreno.ramoptimizer.utils.EventTracker;
import com.lanreno.ramoptimizer.utils.ThrottledClickListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSolvingManager;
import unnamed.BaseActivity3;
import unnamed.ConfirmDialog;
import unnamed.InterstitialAdManager;
import unnamed.JunkCleanListener;
import unnamed.JunkCleanerNowBinding;

public class JunkCleanerNowActivity extends BaseActivity3<JunkCleanerNowBinding> {
    private Handler handler;
    private ServiceConnection connection;
    JunkDeleteService service;

    /**
     * A null activity is ignored; CLEAR_TOP reuses an existing instance in the task, closing the
     * activities above it.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent i = new Intent(activity, JunkCleanerNowActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }

    @Override
    protected JunkCleanerNowBinding getBinding() {
        return JunkCleanerNowBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        InterstitialAdManager.showResultInterstitial(this);
        try {
            // Without junk data the service is still bound, with empty path and package lists.
            JunkData junkData = AppSolvingManager.getInstance().getJunkData();
            // Created on the main thread, so listener runnables posted here update views on that
            // thread.
            handler = new Handler();
            final List<String> junkPaths;
            final List<String> packageNames;
            if (junkData == null) {
                junkPaths = new ArrayList<>();
                packageNames = new ArrayList<>();
            } else {
                junkPaths = junkData.getJunkPaths();
                packageNames = junkData.getPackageNames();
            }
            Intent intent = new Intent(this, JunkDeleteService.class);
            connection = new DeleteServiceConnection(this, junkPaths, packageNames, deleteListener,
                    this, intent);
            // BIND_AUTO_CREATE creates the service if needed, and its onCreate goes foreground
            // before the connection callback runs.
            bindService(intent, connection, BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        binding.deleteButton.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void onClicked(View v) {
                ConfirmDialog confirmDialog = ConfirmDialog.create(JunkCleanerNowActivity.this, null);
                // Continue starts the service so it survives this screen unbinding; onSure cancels
                // the deletion and closes the screen.
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onContinue() {
                        EventTracker.getInstance().logEvent("START_SERVICE_DELETE");
                        startDeleteService(JunkCleanerNowActivity.this);
                    }

                    @Override
                    public void onSure() {
                        cancelDelete();
                        finish();
                    }
                });
                confirmDialog.showDialog();
            }
        });
    }

    /**
     * Built during construction, before initViews runs, so it exists when handed to the
     * connection; canStart always returns true, so deletion is never held back here.
     */
    private final CleanListener deleteListener = new CleanListener(this) {
        @Override
        public void onFinished() {
            handler.post(new ResultNavigationRunnable(this));
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onProgress(String message, int progress) {
            handler.post(new SetProgressTextRunnable(this, message, progress));
        }

        @Override
        public boolean canStart() {
            handler.post(new SetDeleteTitleRunnable(this));
            return true;
        }
    };

    /**
     * Delete events of this screen; the runnables reach the screen through activity.
     */
    public static class CleanListener extends JunkCleanListener {
        final JunkCleanerNowActivity activity;

        CleanListener(JunkCleanerNowActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * From Android O, startForegroundService requires the service to call startForeground soon
     * after, which its onStartCommand does; before O the binding is dropped at once and the
     * started state alone keeps the service running.
     */
    public void startDeleteService(Context context) {
        try {
            Intent intent = new Intent(context, JunkDeleteService.class);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
                context.unbindService(connection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelDelete() {
        // Before the connection completes there is no service, so the request is ignored.
        if (service == null) {
            return;
        }
        service.stopDelete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException for a connection already unbound, as after
        // startDeleteService before Android O, hence the catch.
        try {
            if (connection != null) {
                unbindService(connection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
}
