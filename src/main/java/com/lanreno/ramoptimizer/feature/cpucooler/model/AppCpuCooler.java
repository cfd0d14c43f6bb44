/*
 * Holds one CPU-cooler list entry as an app name, an int icon and a string mb; each setter returns
 * the same object, so the values can be set in one chained expression.
 */
package com.lanreno.ramoptimizer.feature.cpucooler.model;

public class AppCpuCooler {
    private String appName;
    private int icon;
    private String mb;

    public String getAppName() {
        return appName;
    }

    public int getIcon() {
        return icon;
    }

    public String getMb() {
        return mb;
    }

    public AppCpuCooler setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public AppCpuCooler setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public AppCpuCooler setMb(String mb) {
        this.mb = mb;
        return this;
    }
}
