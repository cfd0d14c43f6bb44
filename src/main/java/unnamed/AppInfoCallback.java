package unnamed;

/**
 * Told about each app the running-apps scan builds.
 */
public interface AppInfoCallback {
    void onAppLoaded(AppInfo app);
}
