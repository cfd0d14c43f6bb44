/*
 * Passes row taps from the adapter on to the dialog that owns it; its own onDismissed does
 * nothing.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.chooser;

import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;

class DialogAccountListener implements ChooseAccountListener {

  final CloudTransferChooseAccountDialog dialog;

  DialogAccountListener(CloudTransferChooseAccountDialog dialog) {this.dialog = dialog;}

  @Override
  public void onDismissed() {
  }

  @Override
  public void onAccountSelected(CloudTransferAccountInfo accountInfo) {
    // Set before dismiss so the dialog's onDismiss skips onDismissed for this close.
    dialog.accountSelected = true;
    if (dialog.listener != null) dialog.listener.onAccountSelected(accountInfo);
    dialog.dismiss();
  }
}
