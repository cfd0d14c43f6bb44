/*
 * Adds a video id, which stays 0 until set, to the file record; its setter returns VideoFile.
 */
package com.lanreno.ramoptimizer.feature.bigfile.model;

public class VideoFile extends FileItem {
    private long videoId = 0;

    public long getVideoId() {
        return this.videoId;
    }

    public VideoFile setVideoId(long videoId) {
        this.videoId = videoId;
        return this;
    }
}
