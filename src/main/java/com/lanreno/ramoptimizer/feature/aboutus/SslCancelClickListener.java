/*
 * Dialog button handler that cancels the load held by a WebView SSL error handler, so the page
 * with the certificate error is not shown.
 */
package com.lanreno.ramoptimizer.feature.aboutus;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslCancelClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.handler.cancel();
    }

    public SslCancelClickListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }
}
