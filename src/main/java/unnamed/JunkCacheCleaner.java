package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's own internal cache folder, the one cache an app may always empty. Other apps'
 * caches are removed through the paths the scan listed for them.
 */
public final class JunkCacheCleaner {
    private JunkCacheCleaner() {
    }

    /** Returns the bytes freed. */
    public static long clearCache(Context context) {
        if (context == null) {
            return 0L;
        }
        File cacheDir = context.getCacheDir();
        long freed = 0L;
        File[] children = cacheDir == null ? null : cacheDir.listFiles();
        if (children != null) {
            for (File child : children) {
                freed += JunkCleanRunnable.deleteTree(context, child);
            }
        }
        return freed;
    }
}
