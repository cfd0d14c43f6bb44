/*
 * Holds the adapter configuration and builds the GMA AdRequest that a loader passes to loadAd, a
 * fresh request on each call.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;

/** Builds the GMA requests for bridged ads. */
public class ScarClient {
    private final ScarConfig config;

    public ScarClient(ScarConfig config) {
        this.config = config;
    }

    public ScarConfig getConfig() {
        return config;
    }

    public AdRequest buildAdRequest(ScarAdRequest request) {
        return new AdRequest.Builder().build();
    }
}
