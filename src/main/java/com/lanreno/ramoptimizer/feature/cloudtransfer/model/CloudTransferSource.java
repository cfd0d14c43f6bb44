/*
 * Maps a transfer source type to its icon, logged-in icon and title resources.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.model;

import com.lanreno.ramoptimizer.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CloudTransferSource {

  /**
   * Only DROP_BOX is tested, so GOOGLE_DRIVE and any unknown value, such as 0, fall through to
   * Google Drive resources; the two methods below work the same way.
   */
  public static int getTransferSourceIcon(int transferType) {
    if (transferType == TransferSourceType.DROP_BOX) return R.drawable.ic_cloud_dropbox;
    return R.drawable.ic_cloud_google_drive;
  }

  public static int getTransferSourceLoggedIcon(int transferType) {
    if (transferType == TransferSourceType.DROP_BOX) return R.drawable.ic_cloud_dropbox_logged;
    return R.drawable.ic_cloud_google_drive_logged;
  }

  public static int getTransferSourceTitle(int transferType) {
    if (transferType == TransferSourceType.DROP_BOX) return R.string.cloud_transfer_dropbox;
    return R.string.cloud_transfer_google_drive;
  }

  /**
   * SOURCE retention keeps this annotation out of compiled classes; the constants are plain ints
   * with no runtime check.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface TransferSourceType {

    int GOOGLE_DRIVE = 1;
    int DROP_BOX = 2;
  }
}
