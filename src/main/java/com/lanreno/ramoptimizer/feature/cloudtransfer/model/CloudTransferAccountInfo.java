/*
 * Holds one signed-in cloud account for the chooser list: user name, source type, login date and a
 * free-space text. Setters return this, so an entry can be built in one chained expression
 * starting from createInstance.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.model;

import android.content.Context;

import com.lanreno.ramoptimizer.R;

public class CloudTransferAccountInfo {

  private String userName;
  private int transferSource;
  private String loginDate;
  /**
   * Kept as ready text, not a number; it is only placed into a string template when displayed.
   */
  private String freeSpaceString;

  public static CloudTransferAccountInfo createInstance() {
    return new CloudTransferAccountInfo();
  }

  /**
   * Inserts the stored text into the localized free-space string resource, so the wording comes
   * from resources and the amount from the account.
   */
  public String getFreeSpaceString(Context context) {
    return context.getString(R.string.cloud_transfer_free_space, freeSpaceString);
  }

  public String getLoginDate() {
    return loginDate;
  }

  public int getTransferSource() {
    return transferSource;
  }

  public String getUserName() {
    return userName;
  }

  public CloudTransferAccountInfo setFreeSpace(String freeSpaceString) {
    this.freeSpaceString = freeSpaceString;
    return this;
  }

  public CloudTransferAccountInfo setLoginDate(String loginDate) {
    this.loginDate = loginDate;
    return this;
  }

  public CloudTransferAccountInfo setTransferSource(int transferSource) {
    this.transferSource = transferSource;
    return this;
  }

  public CloudTransferAccountInfo setUserName(String userName) {
    this.userName = userName;
    return this;
  }

  @Override
  public String toString() {
    return "CloudTransferAccountInfo{" +
        ", userName='" + userName + '\'' +
        ", transferSource=" + transferSource +
        ", loginDate='" + loginDate + '\'' +
        ", freeSpaceString='" + freeSpaceString + '\'' +
        '}';
  }
}
