/*
 * Holds one app in the social cleaner: its name, package, icon, the CacheApp entries found for it,
 * two long totals and three selection flags. Fields are filled through the setters or the
 * seven-argument constructor and read back through matching getters; nothing here computes or
 * checks a value.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner.model;

import android.graphics.drawable.Drawable;

import java.util.List;

public class AppSocial {
    private String appName,packageName;
    private Drawable drawable;
    /**
     * The setter stores the caller's list object itself, so later changes the caller makes to that
     * list show through getCacheAppList.
     */
    private List<CacheApp> cacheAppList;
    /**
     * Two separate totals; nothing here keeps them in step with the sizes of the entries in
     * cacheAppList, so whoever fills the list must set these too.
     */
    private long cacheFile,cacheImage;
    /**
     * Three independent flags: setting isSelectAll changes neither of the other two nor the
     * isSelected flag of any CacheApp in the list.
     */
    private boolean isSelectAll,isSelectAllCache,isSelectAllImage;

    public AppSocial() {
    }

    public String getAppName() {
        return appName;
    }

    public List<CacheApp> getCacheAppList() {
        return cacheAppList;
    }

    public long getCacheFile() {
        return cacheFile;
    }

    public long getCacheImage() {
        return cacheImage;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public boolean isSelectAllCache() {
        return isSelectAllCache;
    }

    public boolean isSelectAllImage() {
        return isSelectAllImage;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCacheAppList(List<CacheApp> cacheAppList) {
        this.cacheAppList = cacheAppList;
    }

    public void setCacheFile(long cacheFile) {
        this.cacheFile = cacheFile;
    }

    public void setCacheImage(long cacheImage) {
        this.cacheImage = cacheImage;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    public void setSelectAllCache(boolean selectAllCache) {
        isSelectAllCache = selectAllCache;
    }

    public void setSelectAllImage(boolean selectAllImage) {
        isSelectAllImage = selectAllImage;
    }

    /**
     * Sets every field except isSelectAllCache and isSelectAllImage, which stay false until their
     * setters are called.
     */
    public AppSocial(String appName, String packageName, Drawable drawable, List<CacheApp> cacheAppList, long cacheFile, long cacheImage, boolean isSelectAll) {
        this.appName = appName;
        this.packageName = packageName;
        this.drawable = drawable;
        this.cacheAppList = cacheAppList;
        this.cacheFile = cacheFile;
        this.cacheImage = cacheImage;
        this.isSelectAll = isSelectAll;
    }
}
