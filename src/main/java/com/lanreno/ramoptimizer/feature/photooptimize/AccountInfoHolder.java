/*
 * Holds one CloudTransferAccountInfo, which is set only through the constructor and read through
 * getAccountInfo; the no-argument constructor leaves it null.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;

public class AccountInfoHolder {
    private CloudTransferAccountInfo accountInfo;

    public CloudTransferAccountInfo getAccountInfo() {
        return accountInfo;
    }

    public AccountInfoHolder() {
    }

    public AccountInfoHolder(CloudTransferAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }
}
