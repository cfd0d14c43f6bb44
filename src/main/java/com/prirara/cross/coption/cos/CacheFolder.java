package com.prirara.cross.coption.cos;

import android.content.Context;

import java.io.File;

/** A named folder under the app's cache directory, created when first asked for. */
class CacheFolder {
    private final String name;

    CacheFolder(String name) {
        this.name = name;
    }

    File getDirectory(Context context) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
