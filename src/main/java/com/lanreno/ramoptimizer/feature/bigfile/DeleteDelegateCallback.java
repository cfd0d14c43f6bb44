/*
 * Wraps another delete callback so that a finished deletion also posts a ScreenEvent on the
 * default EventBus and shows a completion toast before being passed on. Permission and error
 * callbacks are forwarded unchanged. A null delegate is allowed, in which case only the event and
 * the toast happen.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.widget.Toast;

import com.lanreno.ramoptimizer.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;

import unnamed.ScreenEvent;
import unnamed.StorageUtils;

class DeleteDelegateCallback implements StorageUtils.DeleteCallback {
    final StorageUtils.DeleteCallback delegate;
    final BigFileDetailActivity activity;

    DeleteDelegateCallback(BigFileDetailActivity bigFileDetailActivity, StorageUtils.DeleteCallback deleteCallback) {
        this.activity = bigFileDetailActivity;
        this.delegate = deleteCallback;
    }

    @Override // unnamed.StorageUtils.DeleteCallback
    public void onPermissionRequired() {
        StorageUtils.DeleteCallback deleteCallback = this.delegate;
        if (deleteCallback != null) {
            deleteCallback.onPermissionRequired();
        }
    }

    @Override // unnamed.StorageUtils.DeleteCallback
    public void onDeleted(Set<String> set) {
        ScreenEvent screenEvent = new ScreenEvent();
        screenEvent.setEventType(4);
        EventBus.getDefault().post(screenEvent);
        // The duration 0 is Toast.LENGTH_SHORT; the toast is shown before the delegate runs, so it
        // appears even if the delegate then throws.
        Toast.makeText(this.activity, (int) R.string.media_delete_complete, 0).show();
        StorageUtils.DeleteCallback deleteCallback = this.delegate;
        if (deleteCallback != null) {
            deleteCallback.onDeleted(set);
        }
    }

    @Override // unnamed.StorageUtils.DeleteCallback
    public void onError(String str) {
        StorageUtils.DeleteCallback deleteCallback = this.delegate;
        if (deleteCallback != null) {
            deleteCallback.onError(str);
        }
    }
}
