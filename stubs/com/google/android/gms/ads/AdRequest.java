// Stand-in for Google Mobile Ads (ad service, not served): only the members the app calls; no ad is ever served,
// a load ends in the no-fill callback.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
