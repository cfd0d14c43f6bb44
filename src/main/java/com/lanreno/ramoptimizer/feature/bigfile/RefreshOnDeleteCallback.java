/*
 * Asks the shared RefreshManager to refresh the detail activity after any delete outcome, whether
 * the deletion succeeded, failed or needed permission; the deleted paths and the error text are
 * not used.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import java.util.Set;

import unnamed.RefreshManager;
import unnamed.StorageUtils;

class RefreshOnDeleteCallback implements StorageUtils.DeleteCallback {
    final BigFileDetailActivity activity;

    RefreshOnDeleteCallback(BigFileDetailActivity bigFileDetailActivity) {
        this.activity = bigFileDetailActivity;
    }

    @Override // unnamed.StorageUtils.DeleteCallback
    public void onPermissionRequired() {
        RefreshManager.getInstance().refresh(this.activity);
    }

    @Override // unnamed.StorageUtils.DeleteCallback
    public void onDeleted(Set<String> set) {
        RefreshManager.getInstance().refresh(this.activity);
    }

    @Override // unnamed.StorageUtils.DeleteCallback
    public void onError(String str) {
        RefreshManager.getInstance().refresh(this.activity);
    }
}
