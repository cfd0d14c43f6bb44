/*
 * Ignores every LoadCallback event; AppInfoProvider.startLoading passes it, so those load reports
 * go nowhere.
 */
package com.zaldevel.appamanger;

import com.zaldevel.appamanger.model.InstalledApplication;

import unnamed.AppScanResult;

class EmptyLoadCallback implements AppInfoLoader.LoadCallback {
    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onAppAdded(InstalledApplication application) {

    }

    @Override
    public void onProgress(int current, int total) {

    }

    @Override
    public void onResult(AppScanResult result) {

    }
}
