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

import unnamed.CacheConfig;
import unnamed.ImageLoadRequest;
import unnamed.ImageRequestOptions;

public class PromoUtils {

    /**
     * Built once when the class loads. %3D is '=' and %26 is '&', so the whole utm string forms a
     * single referrer value.
     */
    public static final String referrerParams = "&referrer=utm_source%3Dacleaner%26utm_medium%3Dcp%26utm_term%3Dcp%26utm_content%3Dapp_growth%26utm_campaign%3D" + (TextUtils.isEmpty(PromoManager.campaign) ? "app_growth" : PromoManager.campaign);

    /**
     * Returns false when the context, the connectivity service or the active network is missing.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = null;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled with their data kept.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Prefers the file saved earlier by ImageDownloader under urlKey. It falls back to loading url
     * directly when that file is missing or the local load throws.
     */
    public static void loadImage(ImageView image, String url, String urlKey) {
        File file = new File(ImageDownloader.getCachePath(urlKey));

        CacheConfig.Builder builder = new CacheConfig.Builder(500);
        builder.setEnabled(true);
        CacheConfig cacheConfig = builder.build();

        if (file.exists()) {
            try {
                com.bumptech.glide.g req = com.bumptech.glide.b.n(image.getContext()).j().k0(file);
                com.bumptech.glide.i cacheSettings = new ImageRequestOptions();
                cacheSettings.c(cacheConfig);
                com.bumptech.glide.g pool = req.r0(cacheSettings);
                ((com.bumptech.glide.g) pool.e(com.bumptech.glide.load.engine.k.a_4)).g0(image);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            com.bumptech.glide.g req = com.bumptech.glide.b.n(image.getContext()).j().n0(url);
            com.bumptech.glide.i cacheSettings = new ImageRequestOptions();
            cacheSettings.c(cacheConfig);
            com.bumptech.glide.g pool = req.r0(cacheSettings);
            ((com.bumptech.glide.g) pool.e(com.bumptech.glide.load.engine.k.a_4)).g0(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same drawable serves as both the placeholder and the error image.
     */
    public static void loadThumbnail(ImageView image, String url) {
        ImageLoadRequest requestProxy = com.bumptech.glide.b.n(image.getContext()).j().n0(url);
        int icon = R.drawable.ag_image_thumb;
        ((com.bumptech.glide.g) ((com.bumptech.glide.g) requestProxy.placeholder(icon)).error(icon)).g0(image);
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openStore(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) return;
        // The referrer is appended to every id except the host app's own, giving
        // "id=<pkg>&referrer=...".
        if (!appId.equals(context.getPackageName())) appId += referrerParams;
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tries the Play Store package first, then the older market package, then the web page.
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
            // If the explicit store activity cannot start, this retries with the web URL. This
            // second start is not wrapped in a try, so its exception propagates.
            Intent intent2 = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
            context.startActivity(intent2);
            e.printStackTrace();
        }
    }
}
