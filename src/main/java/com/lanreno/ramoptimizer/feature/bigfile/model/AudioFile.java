/*
 * Adds an album id, which stays 0 until set, and an album path to the file record; both setters
 * return this AudioFile for chaining.
 */
package com.lanreno.ramoptimizer.feature.bigfile.model;

public class AudioFile extends FileItem {
    private long albumId = 0;
    private String albumPath;

    public long getAlbumId() {
        return this.albumId;
    }

    public String getAlbumPath() {
        return this.albumPath;
    }

    public AudioFile setAlbumId(long albumId) {
        this.albumId = albumId;
        return this;
    }

    public AudioFile setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
        return this;
    }
}
