/*
 * Maps a cloud account picked in the original-photo dialog to an original-photo setting. It then
 * posts the account on the EventBus for PhotoOptimizeActivity to pick up, and closes the dialog.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.cloudtransfer.chooser.ChooseAccountListener;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;

import org.greenrobot.eventbus.EventBus;

class AccountChooserListener implements ChooseAccountListener {
    final OriginalPhotoBottomDialogFragment fragment;

    AccountChooserListener(OriginalPhotoBottomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountSelected(final CloudTransferAccountInfo info) {
        // Source and setting numbers are crossed: source 1 stores setting 2 and source 2 stores
        // setting 1. dispatchTransferAction crosses them back, so source 1 ends up uploading with
        // destination 1. Any other source changes nothing and leaves the dialog open.
        switch (info.getTransferSource()) {
            case 1:
                AppPreferences.getInstance(fragment.context).setOriginalPhotoSettings(2);
                EventBus.getDefault().post(new AccountInfoHolder(info));
                fragment.dismiss();
                break;

            case 2:
                AppPreferences.getInstance(fragment.context).setOriginalPhotoSettings(1);
                EventBus.getDefault().post(new AccountInfoHolder(info));
                fragment.dismiss();
                break;
        }
    }

    @Override
    public void onDismissed() {

    }
}
