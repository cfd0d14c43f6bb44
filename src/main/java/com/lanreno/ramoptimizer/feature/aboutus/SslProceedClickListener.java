/*
 * Dialog button handler that tells a WebView SSL error handler to continue loading the page
 * despite its certificate error.
 */
package com.lanreno.ramoptimizer.feature.aboutus;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslProceedClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.handler.proceed();
    }

    public SslProceedClickListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }
}
