/*
 * Receives a package name; the activity calls it on removal.
 */
package com.zaldevel.appamanger;

public interface PackageSelectionCallback {

    void onPackageSelected(String packageName);
}
