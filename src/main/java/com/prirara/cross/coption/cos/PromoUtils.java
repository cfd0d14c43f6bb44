/*
 * Static helpers for the promo views: network and installed-package checks, Glide image loading
 * that prefers a pre-downloaded cache file, and intents that open a URL or a store page. openStore
 * appends a referrer query built from the campaign name to any app id other than the host app's
 * own, then targets the first store app package it finds installed, falling back to the web store
 * page. Failures in image loading and in openUrl are printed rather than thrown; only the last
 * fallback in openStore can throw.
 */
package com.prirara.cross.coption.cos;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prirara.cross.R;

import java.io.File;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class PromoUtils {

    /**
     * Evaluated once when the class loads, so a campaign set by PromoManager.init after that is
     * not reflected; an empty campaign falls back to "app_growth".
     */
    public static final String referrerParams = "&referrer=utm_source%3Dacleaner%26utm_medium%3Dcp%26utm_term%3Dcp%26utm_content%3Dapp_growth%26utm_campaign%3D" + (TextUtils.isEmpty(PromoManager.campaign) ? "app_growth" : PromoManager.campaign);

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = null;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // False for a null context, a missing service or no active network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            // Installed means the package manager returned info; a NameNotFoundException is
            // reported as not installed.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void loadImage(ImageView image, String url, String urlKey) {
        // Uses the same path scheme as ImageDownloader, so key "x_banner_0" finds the file that
        // downloadToCache stored under that name.
        File file = new File(ImageDownloader.getCachePath(urlKey));

        // 500 ms cross-fade, with cross-fading enabled so the old image fades out while the new
        // one fades in.
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(500);
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory cacheConfig = builder.build();

        if (file.exists()) {
            try {
                RequestBuilder<Drawable> req = Glide.with(image.getContext()).asDrawable().load(file);
                DrawableTransitionOptions cacheSettings = new DrawableTransitionOptions();
                cacheSettings.crossFade(cacheConfig);
                RequestBuilder<Drawable> pool = req.transition(cacheSettings);
                pool.diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
                // Returning here skips the network load; if building the cached request throws,
                // execution falls through to the URL.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Loads from the URL when no cached file exists or the cached request failed.
            RequestBuilder<Drawable> req = Glide.with(image.getContext()).asDrawable().load(url);
            DrawableTransitionOptions cacheSettings = new DrawableTransitionOptions();
            cacheSettings.crossFade(cacheConfig);
            RequestBuilder<Drawable> pool = req.transition(cacheSettings);
            pool.diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadThumbnail(ImageView image, String url) {
        RequestBuilder<Drawable> requestProxy = Glide.with(image.getContext()).asDrawable().load(url);
        // The same drawable serves as placeholder while loading and as the error image.
        int icon = R.drawable.ag_image_thumb;
        requestProxy.placeholder(icon).error(icon).into(image);
    }

    public static void openUrl(Context context, String url) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openStore(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) return;
        // Example: "com.example.app" becomes "com.example.app&referrer=...", which then rides
        // inside the details?id= query as an extra parameter.
        if (!appId.equals(context.getPackageName())) appId += referrerParams;
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checks the two store packages in order and targets the launch-URL activity of the first
        // one installed directly.
        if (PromoUtils.isPackageInstalled("com.android.vending", context)) {
            intent.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            intent.setData(Uri.parse("market://details?id=" + appId));
        } else if (PromoUtils.isPackageInstalled("com.google.market", context)) {
            intent.setClassName("com.google.market", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            intent.setData(Uri.parse("market://details?id=" + appId));
        } else {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // If the explicit store activity cannot start, retries with the web page; an exception
            // from this retry is not caught here.
            Intent intent2 = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
            context.startActivity(intent2);
            e.printStackTrace();
        }
    }
}
