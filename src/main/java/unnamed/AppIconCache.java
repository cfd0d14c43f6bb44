/*
 * Keeps each package's label and icon in memory so a rebuilt list reuses them instead of loading
 * them again; its methods are synchronized so background loaders can share one cache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Label and icon per package, so a list built again does not load them a second time.
 */
public class AppIconCache {

    /**
     * Stores the icon both as a bitmap and as a drawable, so callers can use whichever form they
     * need.
     */
    public static class Entry {
        public final String label;
        public final Bitmap bitmap;
        public final Drawable drawable;

        Entry(String label, Bitmap bitmap, Drawable drawable) {
            this.label = label;
            this.bitmap = bitmap;
            this.drawable = drawable;
        }
    }

    /**
     * Keyed by package name; reached only through the synchronized methods below.
     */
    private final Map<String, Entry> entries = new HashMap<>();

    /**
     * Returns null when nothing has been stored for this package yet.
     */
    public synchronized Entry get(String packageName) {
        return entries.get(packageName);
    }

    public synchronized void put(String packageName, String label, Bitmap bitmap, Drawable drawable) {
        // A second put for the same package replaces the earlier entry.
        entries.put(packageName, new Entry(label, bitmap, drawable));
    }
}
