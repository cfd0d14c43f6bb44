/*
 * Holds one cloud upload: name, local path, type code and source code set by create, plus a
 * progress value and an uploading flag changed through chained setters. equals and hashCode use
 * only the name, path, type and source, so an item still matches itself after its progress or
 * uploading state changes.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager;

import android.content.Context;
import android.text.TextUtils;

import com.lanreno.ramoptimizer.R;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

import unnamed.StorageUtils;

public class CloudTransferUploadItem implements Serializable {

    private String fileName;
    private String localFilePath; // local file path
    private int progress; //uploading progress
    private boolean uploading;
    private int fileType;

    private int source;

    /**
     * Only factory shown: progress starts at 0 and uploading at false until the setters change
     * them.
     */
    public static CloudTransferUploadItem create(String fileName, String filePath, int fileType,
            int source) {
        CloudTransferUploadItem item = new CloudTransferUploadItem();
        item.fileName = fileName;
        item.source = source;
        item.localFilePath = filePath;
        item.fileType = fileType;
        return item;
    }

    /**
     * Deletes the local file once it is transferred. Does nothing when the path is null or empty.
     */
    public void deleteLocalFile(Context ctx) {
        if (!TextUtils.isEmpty(localFilePath)) {
            StorageUtils.deleteFile(ctx, localFilePath);
        }
    }

    /**
     * Removes every occurrence of the primary external-storage prefix from the absolute path and
     * puts the app name in front. Example: "/storage/emulated/0/Download/a.jpg" becomes
     * "/Download/a.jpg", and the result is "/" + app name + "/Download/a.jpg". A path without that
     * prefix keeps its full absolute form after the app name. Returns "" for a null or empty path,
     * or when building the string throws.
     */
    public String getDisplayPath(Context context) {
        if (TextUtils.isEmpty(localFilePath)) {
            return "";
        }
        try {
            String relativePath = new File(localFilePath).getAbsolutePath()
                    .replace("/storage/emulated/0", "");
            return File.separator + context.getString(R.string.app_name) + relativePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getProgress() {
        return this.progress;
    }

    public CloudTransferUploadItem setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public boolean isUploading() {
        return this.uploading;
    }

    public CloudTransferUploadItem setUploading(boolean uploading) {
        this.uploading = uploading;
        return this;
    }

    public int getSource() {
        return this.source;
    }

    public CloudTransferUploadItem setSource(int source) {
        this.source = source;
        return this;
    }

    public int getFileType() {
        return this.fileType;
    }

    public String getLocalFilePath() {
        return this.localFilePath;
    }

    /**
     * source is left out here even though equals compares it.
     */
    @Override
    public String toString() {
        return "CloudTransferUploadItem{" +
                "fileName='" + fileName + '\'' +
                ", progress=" + progress +
                ", fileType=" + fileType +
                ", localFilePath='" + localFilePath + '\'' +
                ", uploading=" + uploading +
                '}';
    }

    /**
     * progress and uploading are ignored, so items with the same type, source, name and path are
     * equal whatever their upload state. hashCode uses the same four fields so equal items hash
     * alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || CloudTransferUploadItem.class != o.getClass()) {
            return false;
        }

        CloudTransferUploadItem that = (CloudTransferUploadItem) o;
        return this.fileType == that.fileType
                && this.source == that.source
                && Objects.equals(this.fileName, that.fileName)
                && Objects.equals(this.localFilePath, that.localFilePath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileType, source, fileName, localFilePath);
    }
}
