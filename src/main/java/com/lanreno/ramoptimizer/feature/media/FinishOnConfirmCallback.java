/*
 * Finishes MediaManagerActivity when InterstitialAdManager reports completion. onBackPressed
 * passes it to the interstitial call.
 */
package com.lanreno.ramoptimizer.feature.media;

import unnamed.InterstitialAdManager;

public final class FinishOnConfirmCallback implements InterstitialAdManager.Callback {
    public final MediaManagerActivity activity;

    public FinishOnConfirmCallback(MediaManagerActivity mediaManagerActivity) {
        this.activity = mediaManagerActivity;
    }

    @Override
    public final void onComplete() {
        this.activity.finish();
    }
}
