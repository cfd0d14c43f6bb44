/*
 * startScan runs scan on its own thread, which first reads every installed app's cache through
 * scanAppCaches and then walks the shared storage root through walk, sorting what it finds into
 * four groups. scanAppCaches must run first because it fills ownCacheDirs, which walk skips. The
 * cancelled flag is polled at each app and folder. onChildSize, onGroupSizes, onScanComplete and
 * onError are posted to the main thread; the other events fire on the scan thread.
 */
package unnamed;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcCacheSubItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcChildItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds junk on the device on a worker thread: the cache folders of installed apps (and, with
 * setIncludeCache(true), the system-held cache each app reports), then a walk of the shared
 * storage for thumbnail and ad caches, APK files, logs, temp files and empty folders. Results come
 * as one group per JcGroupType, each child naming the paths that cleaning it deletes.
 */
public class JunkScanner {
    /**
     * Folders deeper than this many levels below the storage root are not entered; the root is
     * depth 0, so depth 16 is the last level walked.
     */
    private static final int MAX_DEPTH = 16;

    private final Context context;
    private final JunkScanCallback callback;
    /**
     * Size, group and completion events are posted through this handler so they reach the callback
     * on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean includeCache = true;
    /**
     * Volatile because setCancelled runs on another thread than the scan, which polls this flag
     * between apps and folders.
     */
    private volatile boolean cancelled;
    /**
     * Filled by scanAppCaches with this app's external cache folders and read by walk to skip
     * them, so scanAppCaches must finish first.
     */
    private final List<File> ownCacheDirs = new ArrayList<>();

    public JunkScanner(Context context, JunkScanCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // An empty anonymous subclass stands in for a null callback, so every event call below can
        // skip null checks.
        this.callback = callback != null ? callback : new JunkScanCallback() {
        };
    }

    /** Whether the cache the system holds for each app (not reachable as files) is listed too. */
    public void setIncludeCache(boolean includeCache) {
        this.includeCache = includeCache;
    }

    /** true stops a running scan at its next step; no onScanComplete follows. */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void startScan() {
        // Each call starts a new thread running scan; all events of that run come from it or are
        // posted by it.
        new Thread(this::scan, "junk-scanner").start();
    }

    private void scan() {
        try {
            callback.onStart();
            JcGroupItem cacheGroup = newGroup(JcGroupType.CACHE_JUNK, R.string.junk_group_cache);
            JcGroupItem apkGroup = newGroup(JcGroupType.OBSOLETE_APK, R.string.junk_group_apk);
            JcGroupItem logGroup = newGroup(JcGroupType.LOG_FILE, R.string.junk_group_log);
            JcGroupItem tmpGroup = newGroup(JcGroupType.TMP_FILE, R.string.junk_group_tmp);

            scanAppCaches(cacheGroup);
            if (cancelled) return;
            callback.onCacheDone();

            File root = Environment.getExternalStorageDirectory();
            if (root != null && root.isDirectory()) {
                walk(root, 0, cacheGroup, apkGroup, logGroup, tmpGroup);
            }
            if (cancelled) return;

            final List<JcGroupItem> groups = new ArrayList<>();
            for (JcGroupItem group : new JcGroupItem[]{cacheGroup, apkGroup, logGroup, tmpGroup}) {
                for (JcChildItem child : group.childItems) {
                    // group.size accumulates the children's sizes, so children of 3 and 5 bytes
                    // add 8, and isLoading is cleared once the sum is in.
                    group.size += child.size;
                }
                group.isLoading = false;
                groups.add(group);
            }
            mainHandler.post(() -> callback.onGroupSizes(groups));
            // The handler runs posts in order, so onGroupSizes always precedes onScanComplete;
            // cancelled is read again at delivery, so a cancel after the walk still suppresses
            // completion.
            mainHandler.post(() -> {
                if (!cancelled) callback.onScanComplete(groups);
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the scan, including one thrown by a callback run on this thread,
            // ends the run with onError on the main thread.
            mainHandler.post(callback::onError);
        }
    }

    private JcGroupItem newGroup(JcGroupType type, int titleRes) {
        JcGroupItem group = new JcGroupItem();
        group.type = type;
        group.title = context.getString(titleRes);
        return group;
    }

    private void scanAppCaches(JcGroupItem cacheGroup) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        callback.onScanProgress(apps.size());
        File extRoot = Environment.getExternalStorageDirectory();
        String ownPackage = context.getPackageName();
        for (ApplicationInfo app : apps) {
            if (cancelled) return;
            String label = String.valueOf(app.loadLabel(pm));
            boolean own = ownPackage.equals(app.packageName);

            JcCacheSubItem item = new JcCacheSubItem();
            item.packageName = app.packageName;
            item.appName = label;
            item.groupName = cacheGroup.title;
            callback.onCacheTitle(item, label);
            callback.onAppScanned(new AppInfo(app.packageName, label));

            List<File> dirs = new ArrayList<>();
            // For this app every external cache folder the context reports is read, skipping null
            // entries; they are also recorded so walk does not count them twice.
            if (own) {
                File[] externalCaches = context.getExternalCacheDirs();
                if (externalCaches != null) {
                    for (File dir : externalCaches) if (dir != null) dirs.add(dir);
                }
                ownCacheDirs.addAll(dirs);
            } else if (extRoot != null) {
                // For other apps only their cache folder under Android/data on the primary shared
                // storage is checked; walk skips the whole Android folder for this reason.
                dirs.add(new File(extRoot, "Android/data/" + app.packageName + "/cache"));
            }
            for (File dir : dirs) {
                // An empty cache folder holds no junk (its own entry is the folder the app keeps).
                String[] content = dir.list();
                // sizeOf would return the folder's own entry size for an empty folder, so
                // emptiness is tested first to give 0; a folder that cannot be listed also gives
                // 0.
                long size = content == null || content.length == 0 ? 0L : sizeOf(dir);
                if (size > 0) {
                    item.cacheableSize += size;
                    item.cachePaths.add(dir.getAbsolutePath());
                }
            }
            callback.onCacheItemScanned(item);
            if (item.cacheableSize > 0) {
                // The first cache folder found stands as the item's path; all of them go into
                // child.cachePaths.
                item.absolutePath = item.cachePaths.get(0);
                item.sizeStr = SizeFormatter.formatSize(context, item.cacheableSize);
                JcChildItem child = newChild(label, item.cacheableSize);
                // Cleaning another app's cache also stops its background processes; never this
                // app's own.
                child.packageName = own ? null : app.packageName;
                child.cachePaths.addAll(item.cachePaths);
                child.subItems.add(item);
                child.icon = loadIcon(pm, app);
                cacheGroup.childItems.add(child);
                callback.onCacheItemFound(item);
            }

            if (includeCache) {
                // The reported cache already includes the external cache folder counted above.
                long systemCache = systemCacheOf(app) - item.cacheableSize;
                if (systemCache > 0) {
                    JcChildItem child = newChild(label, systemCache);
                    child.isSystemCache = true;
                    child.packageName = own ? null : app.packageName;
                    child.icon = loadIcon(pm, app);
                    cacheGroup.childItems.add(child);
                    mainHandler.post(() -> callback.onChildSize(child, systemCache));
                }
            }
        }
    }

    /** The cache bytes the system reports for the app (API 26+, usage access for other apps). */
    private long systemCacheOf(ApplicationInfo app) {
        // StorageStatsManager exists only from API 26, so older devices get no system-cache
        // children.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return 0L;
        }
        try {
            StorageStatsManager manager = context.getSystemService(StorageStatsManager.class);
            StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, Process.myUserHandle());
            return stats.getCacheBytes();
        } catch (Exception e) {
            return 0L;
        }
    }

    private void walk(File dir, int depth, JcGroupItem cacheGroup, JcGroupItem apkGroup,
                      JcGroupItem logGroup, JcGroupItem tmpGroup) {
        // Cancellation and the depth limit are checked on entry, so a folder at depth 17 returns
        // before any event.
        if (cancelled || depth > MAX_DEPTH) return;
        callback.onPathChanged(dir.getAbsolutePath());
        File[] children = dir.listFiles();
        if (children == null) return;
        if (children.length == 0) {
            // The shared folders every device keeps (Music, Download, DCIM…) stay even when empty.
            if (depth > 1 || (depth == 1 && !isStandardDir(dir.getName()))) {
                tmpGroup.childItems.add(newChild(dir, sizeOf(dir)));
            }
            return;
        }
        for (File file : children) {
            if (cancelled) return;
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                // App folders under Android/ (and this app's own cache folders, wherever the
                // device keeps them) are read per app in scanAppCaches.
                if (depth == 0 && name.equals("android") || ownCacheDirs.contains(file)) continue;
                if (name.equals(".thumbnails") || isAdCacheDir(name)) {
                    // The folder is measured whole and not walked into, so its files are not also
                    // sorted as APK, log or temp; a folder measuring 0 bytes is dropped.
                    long size = sizeOf(file);
                    if (size > 0) {
                        JcChildItem child = newChild(file, size);
                        child.title = context.getString(name.equals(".thumbnails")
                                ? R.string.junk_item_thumbnails : R.string.junk_item_ad_cache, file.getParentFile().getName());
                        JcCacheSubItem item = new JcCacheSubItem();
                        item.absolutePath = child.abosolutePath;
                        item.appName = child.title;
                        item.groupName = cacheGroup.title;
                        item.cacheableSize = size;
                        child.subItems.add(item);
                        cacheGroup.childItems.add(child);
                        callback.onCacheItemFound(item);
                    }
                    continue;
                }
                walk(file, depth + 1, cacheGroup, apkGroup, logGroup, tmpGroup);
            } else if (name.endsWith(".apk")) {
                apkGroup.childItems.add(newChild(file, file.length()));
            } else if (isLogFile(name)) {
                logGroup.childItems.add(newChild(file, file.length()));
            } else if (isTempFile(name)) {
                tmpGroup.childItems.add(newChild(file, file.length()));
            }
        }
    }

    private static boolean isStandardDir(String name) {
        String[] standard = {Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_PODCASTS, Environment.DIRECTORY_RINGTONES,
                Environment.DIRECTORY_ALARMS, Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_PICTURES,
                Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DCIM,
                Environment.DIRECTORY_DOCUMENTS, "Audiobooks", "Recordings"};
        for (String dir : standard) {
            if (dir.equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    public static boolean isTempFile(String name) {
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".tmp") || lower.endsWith(".temp") || lower.startsWith("~$");
    }

    private static boolean isLogFile(String name) {
        // Expects a lowercase name: app.log.3 matches the .log.<digits> pattern, app.log.old does
        // not, and APP.LOG would not match here.
        return name.endsWith(".log") || name.matches(".*\\.log\\.\\d+") || name.endsWith(".trace");
    }

    private static boolean isAdCacheDir(String name) {
        // Substring tests, so folders such as my_adcache_v2 or video_ads_cache match too, besides
        // an exact .ads.
        return name.equals(".ads") || name.contains("adcache") || name.contains("ad_cache") || name.contains("ads_cache");
    }

    private JcChildItem newChild(String title, long size) {
        JcChildItem child = new JcChildItem();
        child.title = title;
        child.size = size;
        return child;
    }

    private JcChildItem newChild(File file, long size) {
        JcChildItem child = newChild(file.getName(), size);
        child.abosolutePath = file.getAbsolutePath();
        return child;
    }

    private static android.graphics.drawable.Drawable loadIcon(PackageManager pm, ApplicationInfo app) {
        try {
            return app.loadIcon(pm);
        } catch (Exception e) {
            return null;
        }
    }

    /** Bytes of a file, or of all files under a folder; an empty folder counts its own entry. */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0L;
        if (!file.isDirectory()) return file.length();
        File[] children = file.listFiles();
        // An empty or unlistable folder counts File.length of the folder entry itself; a non-empty
        // folder counts only its contents, never its own entry.
        if (children == null || children.length == 0) return file.length();
        long size = 0L;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
