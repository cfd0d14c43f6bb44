package com.lanreno.ramoptimizer.security.ui.deepscan;

import android.app.Activity;
import android.content.Intent;

import com.lanreno.ramoptimizer.feature.home.MainActivity;

import unnamed.InterstitialAdManager;

/**
 * Ad dismiss callback for exiting to main activity.
 */
public final class MainActivityExitListener implements InterstitialAdManager.Callback {
    public final DeepScanResultActivity activity;

    public MainActivityExitListener(DeepScanResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs after the interstitial flow ends. This screen always finishes, whether or not
     * MainActivity had to be started again.
     */
    @Override
    public final void onComplete() {
        Activity activity = this.activity;
        // Only relaunch the main screen when it is not already alive
        if (MainActivity.getInstance() == null) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }
}
