/*
 * Lazily creates one shared CacheFolder named "AGCache" and resolves it to a directory using the
 * context held by the PromoManager singleton.
 */
package com.prirara.cross.coption.cos;

import android.content.Context;

import java.io.File;

public class CacheDirectory {
    private static CacheFolder cacheFolder;

    public static File getCacheDir() {
        // Throws if PromoManager.init has not run yet.
        Context context = PromoManager.getInstance().getContext();
        if (cacheFolder == null) {
            cacheFolder = new CacheFolder("AGCache");
        }
        return cacheFolder.getDirectory(context);
    }
}
