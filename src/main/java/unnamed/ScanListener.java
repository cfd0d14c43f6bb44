package unnamed;

import java.util.List;

/**
 * Told by CpuScanTask on the main thread when a scan starts and when its app list is ready.
 */
public interface ScanListener {
    void onScanStarted();

    void onScanFinished(List<AppInfo> apps);
}
