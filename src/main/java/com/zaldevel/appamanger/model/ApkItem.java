/*
 * Holds one APK file's metadata, which is fixed in the constructor, plus an icon and selection and
 * installed flags that callers change later. A size equal to NO_SIZE_SET marks an unknown size;
 * hasSize reports this, and the size comparator sorts such items ahead of sized ones.
 */
package com.zaldevel.appamanger.model;

import android.graphics.drawable.Drawable;

public final class ApkItem {

    /**
     * This sentinel is stored in size when the size is unknown, and hasSize compares against it
     * exactly.
     */
    public static final long NO_SIZE_SET = -1;

    public final String appName;
    public final String absolutePath;
    public final String packageName;
    public final String versionName;
    public final long fileCreatedAtTime;
    public final long size;

    private Drawable icon;
    private boolean selected;
    private boolean isInstalled;

    /**
     * The parameter order differs from the field order: the package name comes first and the file
     * path is fourth.
     */
    public ApkItem(String packageName, String appName, String versionName, String apkFilePath, long fileCreatedAtTime, long size) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionName = versionName;
        this.absolutePath = apkFilePath;
        this.fileCreatedAtTime = fileCreatedAtTime;
        this.size = size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean hasSize() {
        return size != NO_SIZE_SET;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setInstalled(boolean isInstalled) {
        this.isInstalled = isInstalled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
