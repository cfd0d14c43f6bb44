/*
 * Loads url into webView when run, so the load can be posted to the thread that owns the WebView.
 */
package unnamed;

import android.webkit.WebView;

class UrlLoadRunnable implements Runnable {
    final WebView webView;
    final String url;

    UrlLoadRunnable(WebViewHelper helper, WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    public void run() {
        webView.loadUrl(url);
    }
}
