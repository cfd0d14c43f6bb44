/*
 * Holds one app row: a name, an icon resource id and a checkbox selection flag. The name and icon
 * setters return this, so they can be chained.
 */
package com.lanreno.ramoptimizer.feature.batterysaver.model;

public class AppBatterySaver {
    private boolean cbSelect;
    private String appName;
    private int icon;

    public String getAppName() {
        return appName;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isCbSelect() {
        return cbSelect;
    }

    public AppBatterySaver setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public void setCbSelect(boolean cbSelect) {
        this.cbSelect = cbSelect;
    }

    public AppBatterySaver setIcon(int icon) {
        this.icon = icon;
        return this;
    }

}
