package unnamed;

/** Told when a bridged ad has loaded. */
public interface AdLoadListener {
    void onAdLoaded();
}
