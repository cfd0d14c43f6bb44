/*
 * Holds three size counts for an app and derives totals and formatted strings from them. The
 * setters return this, so calls can be chained after createInstance, and any field that is never
 * set stays 0. Each string getter passes its number through AppUtils.formatSize, so the formatting
 * is decided there.
 */
package com.zaldevel.appamanger.model;

import com.zaldevel.appamanger.AppUtils;

public class AppSizeInfo {
    private long cacheSize;
    private long dataSize;
    private long appSize;

    public static AppSizeInfo createInstance() {
        return new AppSizeInfo();
    }

    public long getAppSize() {
        return appSize;
    }

    public String getAppSizeString() {
        return AppUtils.formatSize(getAppSize());
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public String getCacheSizeString() {
        return AppUtils.formatSize(getCacheSize());
    }

    public long getDataSize() {
        return dataSize;
    }

    public String getDataSizeString() {
        return AppUtils.formatSize(getDataSize());
    }

    /**
     * Adds cache and data and leaves out the app size: a cache of 100 and data of 50 give 150.
     */
    public long getTotalDataSize() {
        return cacheSize + dataSize;
    }

    public String getTotalDataSizeString() {
        return AppUtils.formatSize(getTotalDataSize());
    }

    /**
     * Adds all three fields: a cache of 100, data of 50 and an app size of 300 give 450.
     */
    public long getTotalSize() {
        return cacheSize + dataSize + appSize;
    }

    public String getTotalSizeString() {
        return AppUtils.formatSize(getTotalSize());
    }

    public AppSizeInfo setAppSize(long appSize) {
        this.appSize = appSize;
        return this;
    }

    public AppSizeInfo setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    public AppSizeInfo setDataSize(long dataSize) {
        this.dataSize = dataSize;
        return this;
    }

    @Override
    public String toString() {
        return "AppSizeInfo{" + "cacheSize=" + cacheSize + ", cacheSizeString=" + getCacheSizeString() + ", dataSize="
                + dataSize + ", dataSizeString" + getDataSizeString() + ", appSize=" + appSize + ", appSizeString= "
                + getAppSizeString() + '}';
    }
}
