package unnamed;

/**
 * Keeps the last installed-app scan for the process, so screens opened later skip the scan.
 */
public class ScanCache {
    private static ScanCache instance;
    private AppScanResult cached;

    public static synchronized ScanCache getInstance() {
        if (instance == null) {
            instance = new ScanCache();
        }
        return instance;
    }

    public synchronized boolean hasCache() {
        return cached != null;
    }

    public synchronized AppScanResult getCached() {
        return cached;
    }

    public synchronized void put(AppScanResult result) {
        cached = result;
    }
}
