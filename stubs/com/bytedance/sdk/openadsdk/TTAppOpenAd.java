// Stand-in for the Pangle ads SDK (ad service, not served): only the members the app calls; a load ends in
// the no-fill error callback.
package com.bytedance.sdk.openadsdk;

public interface TTAppOpenAd {
    interface AppOpenAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdCountdownToZero();
    }
}
