package com.lanreno.ramoptimizer;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import unnamed.StorageAccessHelper;

/**
 * Watches for a grant the user gives on a system settings page. Message 101 checks all-files
 * access, message 100 the usage-data access; each check repeats every CHECK_INTERVAL_MS until the
 * grant shows, then calls the callback once with the context it was built with. The owner removes
 * both messages when it goes away.
 */
public class ContextHelper extends Handler {

    public static final int MSG_CHECK_ACCESS = 100;
    public static final int MSG_CHECK_PERMISSION = 101;
    private static final long CHECK_INTERVAL_MS = 500L;

    private final Context context;
    private final ContextHelperCallback callback;

    public ContextHelper(Context context, ContextHelperCallback callback) {
        super(Looper.getMainLooper());
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CHECK_PERMISSION:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
                    removeMessages(MSG_CHECK_PERMISSION);
                    callback.onPermissionGranted(context);
                } else {
                    sendMessageDelayed(obtainMessage(MSG_CHECK_PERMISSION), CHECK_INTERVAL_MS);
                }
                break;
            case MSG_CHECK_ACCESS:
                if (StorageAccessHelper.isGranted()) {
                    removeMessages(MSG_CHECK_ACCESS);
                    callback.onAccessGranted(context);
                } else {
                    sendMessageDelayed(obtainMessage(MSG_CHECK_ACCESS), CHECK_INTERVAL_MS);
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }

    public interface ContextHelperCallback {
        void onPermissionGranted(Context context);

        void onAccessGranted(Context context);
    }
}
