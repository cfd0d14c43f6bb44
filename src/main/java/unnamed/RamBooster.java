package unnamed;

/**
 * Callback types of the running-apps scan.
 */
public final class RamBooster {

    private RamBooster() {
    }

    /** Told when a scan of running apps starts. */
    public interface KillCallback extends BackgroundProcessKiller.ProcessKillCallback {
        void onScanStarted();
    }
}
