package com.lanreno.ramoptimizer.feature.photooptimize;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import unnamed.ScanCallback;

class MediaScanCallback implements ScanCallback {
    final PhotoOptimizeActivity activity;

    MediaScanCallback(PhotoOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onSuccess(Object result) {
        File file = (File) result;
        // Ask the media scanner to index the new file so it shows up in the gallery
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // resultPath is only set on success. onStart and onError leave it as it was.
        activity.resultPath = file.getPath();
    }
}
