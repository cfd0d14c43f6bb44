/*
 * Static helpers for the cloud transfer feature: one shows a toast with the number of files and
 * hands the files to the upload service, and the other starts a Drive connection for a signed-in
 * account. connectAccount builds a Drive helper for the account and passes it a ConnectRequest
 * carrying the account, context and callback. Exceptions thrown while building or starting the
 * connection are turned into a message for the callback.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer;

import android.content.Context;
import android.widget.Toast;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.cloudtransfer.service.CloudTransferService;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.List;

import unnamed.DriveServiceHelper;
import unnamed.SignInResult;

public class CloudTransferHelper {

  /**
   * Receives an error text; the catch in connectAccount always passes a non-null string.
   */
  public interface ResultCallback {
    void onResult(String errorMess);
  }

  public static void addFilesToQueue(
          Context context,
          List<CloudTransferUploadItem> items) {
    // The count in the toast is items.size(), e.g. three items gives 3; a null list throws here
    // before anything is queued.
    Toast.makeText(
            context,
            context.getString(R.string.cloud_transfer_notification_add_file_to_queues,
                    items.size()),
            Toast.LENGTH_SHORT)
            .show();

    // Enqueued after the toast, so the toast appears even if enqueueing then fails.
    CloudTransferService.enqueueUploads(context, items);
  }

  /**
   * A null holder returns at once, and any exception while connecting is caught and reported
   * through the callback.
   */
  public static void connectAccount(Context context, SignInResult holder, ResultCallback callback) {
    if (holder == null) return;
    try {
      GoogleSignInAccount gsa = holder.getSignInAccount();
      // The app's package name is passed to the Drive helper along with the signed-in account.
      DriveServiceHelper client = new DriveServiceHelper(context, gsa, "com.lanreno.ramoptimizer");
      // Only exceptions thrown synchronously by the helper's constructor or connect reach the
      // catch below.
      client.connect(new ConnectRequest(gsa, context, callback));
    } catch (Exception e) {
      if (callback != null) {
        // Falls back to toString when the message is null, e.g. a bare NullPointerException gives
        // its class name.
        callback.onResult(e.getMessage() != null ? e.getMessage() : e.toString());
      }
    }
  }
}
