package unnamed;

import java.util.List;

/**
 * Told by AppDataRegistry on the main thread: once per app as it is found (with the number of
 * running apps found), then once with the whole list.
 */
public abstract class ListDataCallback {

    public abstract void onAppsLoaded(List<AppInfoItem> apps);

    public void onAppUpdated(AppInfoItem app, int appCount) {
    }
}
