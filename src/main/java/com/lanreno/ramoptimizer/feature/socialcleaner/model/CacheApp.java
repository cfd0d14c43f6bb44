/*
 * Holds one cache entry of an app: its path, name, size, a type code and a selection flag. It
 * implements Parcelable so entries can travel in an Intent or Bundle. writeToParcel writes the
 * five fields in a fixed order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CacheApp implements Parcelable {
    private String cachePath;
    private String CacheName;
    private long sizeCache;
    /**
     * Meant to hold one of the TypeCache codes, 0 or 1, though the setter accepts any int.
     */
    private int typeCache;
    private boolean isSelected;

    public CacheApp() {
    }

    public String getCacheName() {
        return CacheName;
    }

    public String getCachePath() {
        return cachePath;
    }

    public long getSizeCache() {
        return sizeCache;
    }

    public int getTypeCache() {
        return typeCache;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCacheName(String cacheName) {
        CacheName = cacheName;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSizeCache(long sizeCache) {
        this.sizeCache = sizeCache;
    }

    public void setTypeCache(int typeCache) {
        this.typeCache = typeCache;
    }

    public CacheApp(String cachePath, String cacheName, long sizeCache, int typeCache, boolean isSelected) {
        this.cachePath = cachePath;
        CacheName = cacheName;
        this.sizeCache = sizeCache;
        this.typeCache = typeCache;
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cachePath);
        dest.writeString(this.CacheName);
        dest.writeLong(this.sizeCache);
        dest.writeInt(this.typeCache);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in writeToParcel's order; any nonzero byte counts as selected.
     */
    protected CacheApp(Parcel in) {
        this.cachePath = in.readString();
        this.CacheName = in.readString();
        this.sizeCache = in.readLong();
        this.typeCache = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * The platform uses this to rebuild single entries and arrays of entries from a Parcel.
     */
    public static final Parcelable.Creator<CacheApp> CREATOR = new Parcelable.Creator<CacheApp>() {
        @Override
        public CacheApp createFromParcel(Parcel source) {
            return new CacheApp(source);
        }

        @Override
        public CacheApp[] newArray(int size) {
            return new CacheApp[size];
        }
    };
}
