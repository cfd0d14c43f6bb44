package unnamed;

import java.util.List;

/**
 * Receives an app list once it has been loaded, on the main thread.
 */
public abstract class AppListCallback {
    public abstract void onAppsLoaded(List<AppInfo> apps);
}
