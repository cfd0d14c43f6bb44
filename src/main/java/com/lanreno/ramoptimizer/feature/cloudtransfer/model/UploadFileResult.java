/*
 * Carries the state of one upload: its UploadState, a progress value and, once known, the FileInfo
 * of the uploaded file. Setters return this, so a status can be built with createUploadStatus and
 * then extended by chaining.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.model;

import com.lanreno.ramoptimizer.feature.cloudtransfer.UploadState;

public class UploadFileResult {
    private Object uploaderObject;
    private UploadState uploadState;
    private double progress;
    private FileInfo fileInfo;

    public UploadFileResult() {
    }

    /**
     * Leaves fileInfo and the uploader null; these are added later through setters.
     */
    public UploadFileResult(UploadState uploadState, double progress) {
        this.uploadState = uploadState;
        this.progress = progress;
    }

    public static UploadFileResult createUploadStatus(UploadState uploadState, double progress) {
        return new UploadFileResult(uploadState, progress);
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public double getProgress() {
        return progress;
    }

    public UploadState getUploadState() {
        return uploadState;
    }

    public UploadFileResult setFileInfo(
            FileInfo fileInfo) {
        this.fileInfo = fileInfo;
        return this;
    }

    /**
     * Progress is a double and is stored as given, with no range check.
     */
    public UploadFileResult setProgress(double progress) {
        this.progress = progress;
        return this;
    }

    public UploadFileResult setUploadState(
            UploadState uploadState) {
        this.uploadState = uploadState;
        return this;
    }

    public UploadFileResult setUploader(Object uploader) {
        this.uploaderObject = uploader;
        return this;
    }

    @Override
    public String toString() {
        return "UploadFileResult{" +
                "fileInfo=" + fileInfo +
                ", progress=" + progress +
                ", uploadState=" + uploadState +
                '}';
    }
}
