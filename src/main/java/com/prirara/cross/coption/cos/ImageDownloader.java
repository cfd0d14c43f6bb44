/*
 * Downloads a remote image into the shared cache directory under "ag_cache_" plus a file name, and
 * skips the download when that file exists and was recorded within the last two hours. The record
 * is a timestamp in the "arg_cache" shared preferences, keyed by the file name and written only
 * after a completed copy. The copy runs on a new background thread, so callers return before the
 * file is ready; PromoUtils.loadImage later finds the same path through getCachePath.
 */
package com.prirara.cross.coption.cos;

import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class ImageDownloader {
    public static void downloadToCache(final String url, final String fileName) {
        boolean isStore = CacheDirectory.getCacheDir() != null;
        if (isStore) {
            Log.e("AGAppLogger", "AG Ads cache directory check OK");
        } else {
            Log.e("AGAppLogger", "AG Adscache directory check fail: no working cache directory available");
        }
        // With no cache directory or an empty URL there is nothing to download.
        if (!isStore || TextUtils.isEmpty(url)) {
            Log.e("AG_CACHE", "File not config path");
            return;
        }
        // Sets the calling thread's StrictMode policy to permit all operations, which covers the
        // disk checks that follow on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        final String path = getCachePath(fileName);
        final File file = new File(path);
        // 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours; a missing timestamp reads as 0, so the age
        // is huge and the file is fetched again.
        if (file.exists() && System.currentTimeMillis() - PromoManager.getInstance().getContext().getSharedPreferences("arg_cache", Context.MODE_PRIVATE).getLong(fileName, 0) < (2 * 60 * 60 * 1000)) {
            Date lastModified = new Date(file.lastModified());
            Log.e("AG_CACHE", "File last modified @ : " + lastModified.toString());
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream input = null;
                OutputStream output = null;
                try {
                    URL root = new URL(url);
                    URLConnection conexion = root.openConnection();
                    conexion.connect();
                    // getting file length
                    int lenghtOfFile = conexion.getContentLength();

                    // Reads through an 8 KB buffer in 4 KB chunks, writing each chunk as it
                    // arrives.
                    input = new BufferedInputStream(root.openStream(), 8192);
                    output = new FileOutputStream(file);

                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Logs progress as a percentage: 2048 of 8192 bytes gives 25.
                        Log.e("AG_CACHE", "Process" + (int) ((total * 100) / lenghtOfFile));
                        // writing data to file
                        output.write(data, 0, count);
                    }
                    // flushing output
                    output.flush();
                    // closing streams
                    output.close();
                    input.close();
                    if (file.exists()) {
                        Log.e("AG_CACHE", " " + file.getPath());
                        // The timestamp is recorded only after both streams closed without error,
                        // so a failed download is retried on the next call.
                        PromoManager.getInstance().getContext().getSharedPreferences("arg_cache", Context.MODE_PRIVATE).edit().putLong(fileName, System.currentTimeMillis()).apply();
                    }
                } catch (Exception e) {
                    Log.e("AG_CACHE", e.getMessage());
                    if (output != null) {
                        // Deletes the partly written file once output was opened, so no truncated
                        // image is picked up from the cache.
                        file.delete();
                    }
                } finally {
                    // Closes any stream left open when an exception skipped the earlier close
                    // calls; closing an already closed stream is harmless.
                    try { if (output != null) output.close(); } catch (Exception ignored) { }
                    try { if (input != null) input.close(); } catch (Exception ignored) { }
                }
            }
        }).start();
    }

    public static String getCachePath(String fileName) {
        // Example: file name "x_banner_0" gives "<cache dir>/ag_cache_x_banner_0", the same path
        // loadImage checks.
        return CacheDirectory.getCacheDir() + "/ag_cache_" + fileName;
    }
}
