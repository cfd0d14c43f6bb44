/*
 * Describes one file by name, local path, cloud ids, link, type, date, size and MIME type, and can
 * be passed between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, since a Parcel is read back by position. CREATOR is what
 * the platform uses to rebuild single instances and arrays.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FileInfo implements Parcelable {

  private String name;
  private String pathFile;
  private String cloudId;
  private String webContentLink;
  private int type;
  private String driveId;
  private long date;
  private long size;
  private String mimeType;

  /**
   * Leaves every field at its default, for filling through setters.
   */
  public FileInfo() {
  }

  /**
   * webContentLink and mimeType are not taken here and stay null until set.
   */
  public FileInfo(String name, String pathFile, String cloudId,
      int type, String driveId, long date, long size) {
    this.name = name;
    this.pathFile = pathFile;
    this.cloudId = cloudId;
    this.type = type;
    this.driveId = driveId;
    this.date = date;
    this.size = size;
  }

  /**
   * Reads in the exact order writeToParcel writes: four strings, an int, two longs, then mimeType
   * and driveId. Changing one side without the other shifts every later field.
   */
  protected FileInfo(Parcel in) {
    name = in.readString();
    pathFile = in.readString();
    cloudId = in.readString();
    webContentLink = in.readString();
    type = in.readInt();
    date = in.readLong();
    size = in.readLong();
    mimeType = in.readString();
    driveId = in.readString();
  }

  public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
    @Override
    public FileInfo createFromParcel(Parcel in) {
      return new FileInfo(in);
    }

    @Override
    public FileInfo[] newArray(int size) {
      return new FileInfo[size];
    }
  };

  public String getCloudId() {
    return cloudId;
  }

  public long getDate() {
    return date;
  }

  public String getDriveId() {
    return driveId;
  }

  public String getMimeType() {
    return mimeType;
  }

  public String getName() {
    return name;
  }

  public String getPathFile() {
    return pathFile;
  }

  public long getSize() {
    return size;
  }

  public int getType() {
    return type;
  }

  public String getWebContentLink() {
    return webContentLink;
  }

  public void setCloudId(String cloudId) {
    this.cloudId = cloudId;
  }

  public void setDate(long date) {
    this.date = date;
  }

  public void setDriveId(String driveId) {
    this.driveId = driveId;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPathFile(String pathFile) {
    this.pathFile = pathFile;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setWebContentLink(String webContentLink) {
    this.webContentLink = webContentLink;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeString(pathFile);
    dest.writeString(cloudId);
    dest.writeString(webContentLink);
    dest.writeInt(type);
    dest.writeLong(date);
    dest.writeLong(size);
    dest.writeString(mimeType);
    dest.writeString(driveId);
  }
}
