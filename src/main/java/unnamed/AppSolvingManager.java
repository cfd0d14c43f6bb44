package unnamed;

import com.lanreno.ramoptimizer.feature.junkcleaner.model.JunkData;
import com.lanreno.ramoptimizer.feature.socialcleaner.model.CacheApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands data from a scan screen to the screen that acts on it: the apps to optimize, the apps a
 * CPU scan found, the junk to delete and the social cache list. Clearing replaces the lists, so a
 * screen that already took a list keeps it.
 */
public class AppSolvingManager {

    private static AppSolvingManager instance;

    private List<AppInfo> apps = new ArrayList<>();
    private List<AppInfo> scannedApps = new ArrayList<>();
    private List<CacheApp> cacheApps = new ArrayList<>();
    private JunkData junkData;

    private AppSolvingManager() {
    }

    public static synchronized AppSolvingManager getInstance() {
        if (instance == null) {
            instance = new AppSolvingManager();
        }
        return instance;
    }

    /** The apps to optimize; never null. */
    public List<AppInfo> getApps() {
        return apps;
    }

    public void setApps(List<AppInfo> apps) {
        this.apps = apps == null ? new ArrayList<>() : new ArrayList<>(apps);
    }

    public void addApps(List<AppInfo> apps) {
        if (apps != null) this.apps.addAll(apps);
    }

    public void clearApps() {
        this.apps = new ArrayList<>();
    }

    public List<AppInfo> getScannedApps() {
        return scannedApps;
    }

    public void setScannedApps(List<AppInfo> scannedApps) {
        this.scannedApps = scannedApps == null ? new ArrayList<>() : new ArrayList<>(scannedApps);
    }

    public JunkData getJunkData() {
        return junkData;
    }

    public void setJunkData(JunkData junkData) {
        this.junkData = junkData;
    }

    public List<CacheApp> getCacheApps() {
        return cacheApps;
    }

    public void setCacheApps(List<CacheApp> cacheApps) {
        this.cacheApps = cacheApps == null ? new ArrayList<>() : new ArrayList<>(cacheApps);
    }

    /** Drops the app lists (not the junk data, which the junk delete service may still read). */
    public void clear() {
        this.apps = new ArrayList<>();
        this.scannedApps = new ArrayList<>();
    }
}
