package com.lanreno.ramoptimizer.utils;

import android.content.Context;
import android.net.Uri;

import com.dropbox.core.DbxHost;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;
import com.dropbox.core.v2.DbxClientV2;
import com.lanreno.ramoptimizer.R;

import java.io.IOException;

import unnamed.PrefStore;

/**
 * Where cloud uploads go: the base URL is the "cloud_server_url" setting (PrefStore), else the
 * string resource of that name. Drive requests are sent to it over HTTP, and the Dropbox client
 * built here sends its API and content requests to the same base.
 */
public class CloudUtils {

    public static String serverUrl(Context context) {
        String url = PrefStore.getInstance(context).getString("cloud_server_url", null);
        if (url == null || url.isEmpty()) {
            url = context.getString(R.string.cloud_server_url);
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** A Dropbox client authorised with the token, talking to the configured server. */
    public static DbxClientV2 dropboxClient(Context context, String token) {
        String base = serverUrl(context);
        // Host only: the SDK builds its URIs from the host name, and a ":port" there is read as IPv6.
        String authority = Uri.parse(base).getHost();
        DbxRequestConfig config = DbxRequestConfig.newBuilder(context.getPackageName())
                .withHttpRequestor(new BaseUrlRequestor(authority, base))
                .build();
        DbxHost host = new DbxHost(authority, authority, authority, authority);
        return new DbxClientV2(config, token, host);
    }

    /**
     * The SDK always builds https://host/... URLs; this sends them to the configured base URL
     * (with its own scheme) instead.
     */
    static final class BaseUrlRequestor extends HttpRequestor {
        private final HttpRequestor inner = new StandardHttpRequestor(StandardHttpRequestor.Config.DEFAULT_INSTANCE);
        private final String sdkPrefix;
        private final String base;

        BaseUrlRequestor(String authority, String base) {
            this.sdkPrefix = "https://" + authority;
            this.base = base;
        }

        private String rewrite(String url) {
            return url.startsWith(sdkPrefix) ? base + url.substring(sdkPrefix.length()) : url;
        }

        @Override
        public Response doGet(String url, Iterable<Header> headers) throws IOException {
            return inner.doGet(rewrite(url), headers);
        }

        @Override
        public Uploader startPost(String url, Iterable<Header> headers) throws IOException {
            return inner.startPost(rewrite(url), headers);
        }

        @Override
        public Uploader startPostInStreamingMode(String url, Iterable<Header> headers) throws IOException {
            return inner.startPostInStreamingMode(rewrite(url), headers);
        }

        @Override
        public Uploader startPut(String url, Iterable<Header> headers) throws IOException {
            return inner.startPut(rewrite(url), headers);
        }
    }
}
