/*
 * Carries the outcome of an app scan: two app lists and two grouping maps fixed when the result is
 * built, plus three byte totals that start at zero and are filled in afterwards through the
 * setters. Getters hand out the stored lists and maps themselves, and getTotalSize adds the three
 * totals on each call.
 */
package unnamed;

import com.zaldevel.appamanger.model.InstalledApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result of an installed-app scan (AppInfoLoader): user-installed apps and preinstalled apps, each
 * also grouped by SizeRange and by UsageSortOption, plus the summed sizes of the user-installed
 * apps.
 */
public class AppScanResult {
    private final List<InstalledApplication> installedApps;
    private final List<InstalledApplication> preinstalledApps;
    /**
     * Keys are typed as plain Object, so lookups depend on the key's own equals and hashCode; each
     * value is the list of apps under that key.
     */
    private final Map<Object, ArrayList<InstalledApplication>> installedByRange;
    private final Map<Object, ArrayList<InstalledApplication>> preinstallByRange;
    /**
     * Neither of nor empty sets the three totals; each stays 0 until its setter runs.
     */
    private long totalCacheSize;
    private long totalDataSize;
    private long totalAppSize;

    private AppScanResult(List<InstalledApplication> installedApps, List<InstalledApplication> preinstalledApps,
                          Map<Object, ArrayList<InstalledApplication>> installedByRange,
                          Map<Object, ArrayList<InstalledApplication>> preinstallByRange) {
        this.installedApps = installedApps;
        this.preinstalledApps = preinstalledApps;
        this.installedByRange = installedByRange;
        this.preinstallByRange = preinstallByRange;
    }

    /**
     * Keeps the caller's lists and maps as given, without copying, so later changes the caller
     * makes to them show through the getters.
     */
    public static AppScanResult of(List<InstalledApplication> installedApps, List<InstalledApplication> preinstalledApps,
                                   Map<Object, ArrayList<InstalledApplication>> installedByRange,
                                   Map<Object, ArrayList<InstalledApplication>> preinstallByRange) {
        return new AppScanResult(installedApps, preinstalledApps, installedByRange, preinstallByRange);
    }

    public static AppScanResult empty() {
        // Fresh empty collections, so callers can iterate and look up without null checks.
        return new AppScanResult(new ArrayList<>(), new ArrayList<>(), new HashMap<>(), new HashMap<>());
    }

    /** The user-installed apps. */
    public List<InstalledApplication> getApps() {
        return installedApps;
    }

    public Map<Object, ArrayList<InstalledApplication>> getInstalledByRange() {
        return installedByRange;
    }

    public Map<Object, ArrayList<InstalledApplication>> getPreinstallByRange() {
        return preinstallByRange;
    }

    /** Code, data and cache bytes of the user-installed apps together. */
    public long getTotalSize() {
        // Summed on each call from the current totals, e.g. app 10, data 5, cache 2 gives 17;
        // before any setter runs it is 0.
        return totalAppSize + totalDataSize + totalCacheSize;
    }

    public long getDataSize() {
        return totalDataSize;
    }

    public long getCacheSize() {
        return totalCacheSize;
    }

    public long getAppSize() {
        return totalAppSize;
    }

    public void setTotalCacheSize(long totalCacheSize) {
        this.totalCacheSize = totalCacheSize;
    }

    public void setTotalDataSize(long totalDataSize) {
        this.totalDataSize = totalDataSize;
    }

    public void setTotalAppSize(long totalAppSize) {
        this.totalAppSize = totalAppSize;
    }
}
