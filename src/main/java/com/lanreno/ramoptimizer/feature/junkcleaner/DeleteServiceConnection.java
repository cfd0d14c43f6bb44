/*
 * Binds the deletion screen to JunkDeleteService and starts deleting as soon as the binding
 * completes: it gives the service to the activity, forwards result texts from the activity's
 * launch intent, starts the deletion with the captured lists and listener, then stops the
 * service's started state.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import java.util.List;

import unnamed.JunkCleanListener;

class DeleteServiceConnection implements ServiceConnection {
    final JunkCleanerNowActivity activity;
    final List paths;
    final List packageNames;
    final JunkCleanListener listener;
    final Context context;
    final Intent intent;

    DeleteServiceConnection(JunkCleanerNowActivity junkCleanerNowActivity,List junkPaths,List packageNames,JunkCleanListener deleteListener,Context context,Intent intent) {
        this.activity = junkCleanerNowActivity;
        this.paths = junkPaths;
        this.packageNames = packageNames;
        this.listener = deleteListener;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The LocalBinder cast holds because the service runs in this process; the activity keeps
        // this reference for cancelDelete.
        this.activity.service = ((JunkDeleteService.LocalBinder) service).getService();
        Intent intent = this.activity.getIntent();
        if (intent != null) {
            String message = intent.getStringExtra("extra_message");
            String number = intent.getStringExtra("extra_number_result");
            boolean tempInt = intent.getBooleanExtra("extra_clean_all", false);
            // Result info is set only when both texts are non-empty.
            if (!(TextUtils.isEmpty(message) || TextUtils.isEmpty(number))) {
                this.activity.service.setResultInfo(message, number, ResultType.JUNK,tempInt);
            }
        }
        this.activity.service.startDelete(this.activity, this.paths, this.packageNames, this.listener);
        // stopService ends only the started state; the service keeps running while this connection
        // stays bound.
        this.context.stopService(this.intent);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
