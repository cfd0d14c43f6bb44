/*
 * Shows a list of image URLs in one ImageView, loading a single URL once or cycling through
 * several every five seconds on the main thread. Each image is loaded with a cache key made from
 * the prefix, "_inter_" or "_banner_", and the list position, so the key can match a file stored
 * under that name by ImageDownloader.
 */
package com.prirara.cross.coption.cos;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.List;

public class BannerRotator {
    /**
     * Bound to the main looper so every posted load touches the ImageView on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private final List<String> urls;
    private final String prefix;
    private final boolean interstitial;
    /**
     * Position of the next URL to show; it is kept across stop and start.
     */
    private int index = 0;

    public BannerRotator(ImageView imageView, List<String> urls, String prefix, boolean interstitial) {
        this.imageView = imageView;
        this.urls = urls;
        this.prefix = prefix;
        this.interstitial = interstitial;
    }

    public void stop() {
        // A null token removes every pending callback, which ends the rotation loop.
        handler.removeCallbacksAndMessages(null);
    }

    public void start() {
        if (urls == null || urls.isEmpty()) return;
        final String key = interstitial ? "_inter_" : "_banner_";

        if (urls.size() == 1) {
            PromoUtils.loadImage(imageView, urls.get(0), prefix + key + "0");
            return;
        }
        // The runnable reposts itself after each load, so it repeats until stop is called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                PromoUtils.loadImage(imageView, urls.get(index), prefix + key + index);
                // Update index and reset if needed
                index++;
                // Wraps around: with three URLs the positions go 0, 1, 2, 0, 1 and so on.
                if (index >= urls.size()) {
                    index = 0; // Reset to start
                }
                // Schedule next update after 5 seconds
                if (handler != null) {
                    handler.postDelayed(this, 5000);
                }
            }
        });
    }
}
