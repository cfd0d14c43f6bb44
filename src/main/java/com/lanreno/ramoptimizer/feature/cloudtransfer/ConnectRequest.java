/*
 * Holds the Google account, context and result callback that connectAccount passes to
 * DriveServiceHelper.connect, so the connect handling can report back to the caller's callback.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class ConnectRequest {
    public final GoogleSignInAccount account;
    public final Context context;
    public final CloudTransferHelper.ResultCallback callback;

    public ConnectRequest(GoogleSignInAccount googleSignInAccount, Context context, CloudTransferHelper.ResultCallback resultCallback) {
        this.account = googleSignInAccount;
        this.context = context;
        this.callback = resultCallback;
    }
}
