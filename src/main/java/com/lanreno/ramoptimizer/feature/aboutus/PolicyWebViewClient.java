/*
 * Drives the policy WebView's display states. When a page starts, the activity's loader is shown.
 * When it finishes, the loader is hidden, the WebView is revealed and the elements with ids header
 * and footer are hidden. A main-frame error or an SSL error blanks and hides the WebView and the
 * loader, and http or https navigation is sent to another app instead of loading in place.
 */
package com.lanreno.ramoptimizer.feature.aboutus;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PolicyWebViewClient extends WebViewClient {
    final PolicyActivity activity;

    PolicyWebViewClient(PolicyActivity policyActivity) {
        this.activity = policyActivity;
    }

    /**
     * On an error of the page itself the WebView is blanked and hidden along with the loader. If
     * that throws, the screen closes.
     */
    private void showError(WebView webView) {
        try {
            webView.loadUrl("about:blank");
            webView.setVisibility(View.GONE);
            this.activity.loadingView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.finish();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.activity.loadingView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // The script runs inside the loaded page, so it depends on the JavaScript setting that
        // PolicyActivity turns on.
        webView.loadUrl("javascript:(function() { document.getElementById('footer').style.display='none'; document.getElementById('header').style.display='none';})()");
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        this.activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    @TargetApi(23)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Errors for subresources such as images are ignored; only a failed main page triggers the
        // error state.
        if (webResourceRequest.isForMainFrame()) {
            showError(webView);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The default handler cancels the load, so the page with the certificate error is not
        // shown before the error state.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        showError(webView);
    }

    @Override
    @TargetApi(21)
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Delegates to the string overload, passing the activity's WebView rather than the one it
        // was given.
        return shouldOverrideUrlLoading(this.activity.webView, webResourceRequest.getUrl().toString());
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // This callback carries no request to check, so every error it reports leads to the error
        // state.
        super.onReceivedError(webView, errorCode, description, failingUrl);
        showError(webView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Non-web schemes fall back to the default WebViewClient decision.
        if (!TextUtils.equals(scheme, "http") && !TextUtils.equals(scheme, "https")) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
        // Returning true stops the WebView from loading the link itself, and NEW_TASK lets the
        // view intent start as its own task.
        this.activity.startActivity(new Intent("android.intent.action.VIEW", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
