package unnamed;

import com.lanreno.ramoptimizer.common.junkcleaner.model.JcCacheSubItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcChildItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupItem;

import java.util.List;

/**
 * Events of a JunkScanner run. Every method does nothing by default, so a listener overrides only
 * what it shows. The size events (onChildSize, onGroupSizes), onScanComplete and onError arrive on
 * the main thread; the other progress events come from the scanning thread.
 */
public abstract class JunkScanCallback {

    public void onStart() {
    }

    /** Number of installed apps whose caches are about to be read. */
    public void onScanProgress(int progress) {
    }

    /** The scan failed; no onScanComplete follows. */
    public void onError() {
    }

    /** All app caches have been read. */
    public void onCacheDone() {
    }

    /** Final groups of the scan, one per junk kind, children holding the paths to delete. */
    public void onScanComplete(List<JcGroupItem> groups) {
    }

    /** A folder the file walk has entered. */
    public void onPathChanged(String path) {
    }

    /** The app whose cache is being read next, with its label. */
    public void onCacheTitle(JcCacheSubItem item, String cacheTitle) {
    }

    /** An app's cache has been read (found or not). */
    public void onCacheItemScanned(JcCacheSubItem item) {
    }

    public void onAppScanned(AppInfo appInfo) {
    }

    /** Size of a child whose bytes reach no other event (the system cache of an app). */
    public void onChildSize(JcChildItem child, long size) {
    }

    /** A cache with something in it (an app's, thumbnails, ad cache); its size is item.cacheableSize. */
    public void onCacheItemFound(JcCacheSubItem item) {
    }

    /** The groups with their sizes, just before onScanComplete. */
    public void onGroupSizes(List<JcGroupItem> groups) {
    }
}
