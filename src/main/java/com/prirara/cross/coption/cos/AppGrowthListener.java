/*
 * Callbacks for a promotion's loading, display, click, dismissal and errors.
 */
package com.prirara.cross.coption.cos;

public interface AppGrowthListener {
    void onAdLoading();

    void onAdShown();

    void onAdClicked();

    void onInterstitialDismissed();

    void onError(String message);
}
