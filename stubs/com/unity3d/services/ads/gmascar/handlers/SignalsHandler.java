// Stand-in for Unity Ads (ad service, not served): only the members the app calls; initialisation completes,
// a load ends in the no-fill callback and a show in the not-ready failure.
// Receives the collected bidding signals of the GMA bridge.
package com.unity3d.services.ads.gmascar.handlers;

public interface SignalsHandler {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
