package com.lanreno.ramoptimizer.feature.home;

/**
 * One app of the maker's family shown in the cross-promotion list: its store package, the name
 * shown, the name used in analytics events and its icon as a drawable resource id in text form.
 */
public class AppFamily {

    private final String packageName;
    private final String appAlias;
    private final String appName;
    private final String appIcon;

    public AppFamily(String packageName, String appAlias, String appName, String appIcon) {
        this.packageName = packageName;
        this.appAlias = appAlias;
        this.appName = appName;
        this.appIcon = appIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppAlias() {
        return appAlias;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }
}
