/*
 * Tells AppInfoLoader which collections and bucket map an app goes into.
 */
package com.zaldevel.appamanger;

public enum AppCategory {
    APP_INSTALLED,
    APP_PREINSTALL,
}
