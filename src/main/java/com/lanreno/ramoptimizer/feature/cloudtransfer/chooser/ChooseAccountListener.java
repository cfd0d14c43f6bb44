/*
 * Callbacks from the account chooser: one for a picked account, one for a dismissal without a
 * pick.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.chooser;

import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;

public interface ChooseAccountListener {

  void onDismissed();

  void onAccountSelected(CloudTransferAccountInfo accountInfo);
}
