/*
 * Row model for the sha_app_install table that ShaAppDaoImpl writes and reads. It holds an id, a
 * package name, a version name and a key string.
 */
package com.lanreno.ramoptimizer.security.model;

public class ShaAppModel {
    /**
     * Stays 0 until set, and the insert statement turns 0 into NULL through nullif.
     */
    private int id;

    String packageName;

    String shaKey;

    String versionName;

    public ShaAppModel() {
    }

    public int getId() {
        return this.id;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getShaKey() {
        return this.shaKey;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setShaKey(String shaKey) {
        this.shaKey = shaKey;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
