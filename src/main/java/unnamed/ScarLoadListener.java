package unnamed;

/** Told when a bridged GMA ad has loaded. */
public interface ScarLoadListener {
    void onAdLoaded();
}
