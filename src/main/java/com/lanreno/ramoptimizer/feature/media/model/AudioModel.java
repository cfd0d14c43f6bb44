package com.lanreno.ramoptimizer.feature.media.model;

import java.io.Serializable;

/**
 * One audio file from MediaStore: display name, path, artist, album-art URI and size, plus the
 * list group (a size range or usage key) it is shown under.
 */
public class AudioModel implements Serializable {
    private String aName;
    private String aPath;
    private String aArtist;
    private String aAlbum;
    private long aSize;
    private transient Object appGroup;

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public String getaPath() {
        return aPath;
    }

    public void setaPath(String aPath) {
        this.aPath = aPath;
    }

    public String getaArtist() {
        return aArtist;
    }

    public void setaArtist(String aArtist) {
        this.aArtist = aArtist;
    }

    public String getaAlbum() {
        return aAlbum;
    }

    public void setaAlbum(String aAlbum) {
        this.aAlbum = aAlbum;
    }

    public long getaSize() {
        return aSize;
    }

    public void setaSize(long aSize) {
        this.aSize = aSize;
    }

    public Object getAppGroup() {
        return appGroup;
    }

    /** Returns this, so the model can be tagged while it is added to a list. */
    public AudioModel setAppGroup(Object appGroup) {
        this.appGroup = appGroup;
        return this;
    }
}
