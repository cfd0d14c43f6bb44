/*
 * Adds an icon, a package name and an installed flag to the file record; each setter returns this
 * ApkFile for chaining, and isInstall is overloaded as both getter (no argument) and setter
 * (boolean).
 */
package com.lanreno.ramoptimizer.feature.bigfile.model;

import android.graphics.drawable.Drawable;

public class ApkFile extends FileItem {

    private Drawable icon;
    private boolean isInstall;
    private String packageName;

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public ApkFile setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public ApkFile setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public ApkFile isInstall(boolean isInStalled) {
        this.isInstall = isInStalled;
        return this;
    }
}
