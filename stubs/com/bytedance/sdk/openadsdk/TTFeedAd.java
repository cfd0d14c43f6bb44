// Stand-in for the Pangle ads SDK (ad service, not served): only the members the app calls; a load ends in
// the no-fill error callback.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
    String getTitle();

    String getDescription();
}
