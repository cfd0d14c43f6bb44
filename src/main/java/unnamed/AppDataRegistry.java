package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds the user apps that have running processes (with their pids) and stops the background
 * processes of a list of apps. Loading runs on a background thread; callbacks come on the main
 * thread until release().
 */
public class AppDataRegistry {

    private static AppDataRegistry instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AppIconCache iconCache = new AppIconCache();
    private ExecutorService executor;
    private volatile int generation;
    private List<AppInfoItem> apps = new ArrayList<>();

    private AppDataRegistry() {
    }

    public static synchronized AppDataRegistry getInstance() {
        if (instance == null) {
            instance = new AppDataRegistry();
        }
        return instance;
    }

    /** Loads the running user apps, telling the callback of each one and then of the list. */
    public void loadApps(Context context, final ListDataCallback callback) {
        final Context appContext = context.getApplicationContext();
        final int run = ++generation;
        synchronized (this) {
            if (executor == null || executor.isShutdown()) executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(() -> {
            final List<AppInfoItem> found = collectRunningApps(appContext);
            for (int i = 0; i < found.size(); i++) {
                final AppInfoItem item = found.get(i);
                mainHandler.post(() -> {
                    if (run == generation && callback != null) callback.onAppUpdated(item, found.size());
                });
            }
            // Posted from the main thread once the per-app calls have run, so it comes after
            // whatever they posted in turn.
            mainHandler.post(() -> mainHandler.post(() -> {
                if (run != generation) return;
                apps = found;
                if (callback != null) callback.onAppsLoaded(new ArrayList<>(found));
            }));
        });
    }

    /**
     * Keeps the given apps as the current list and stops their background processes, freeing
     * memory before a game starts.
     */
    public void setApps(Context context, List<AppInfoItem> apps) {
        this.apps = apps == null ? new ArrayList<>() : new ArrayList<>(apps);
        String own = context.getPackageName();
        for (AppInfoItem item : this.apps) {
            if (!own.equals(item.getPackageName())) {
                BackgroundProcessKiller.killBackgroundProcess(context, item.getPackageName());
            }
        }
    }

    public List<AppInfoItem> getApps() {
        return apps;
    }

    /** Drops pending callbacks and ends the loading thread. */
    public void release() {
        generation++;
        synchronized (this) {
            if (executor != null) executor.shutdownNow();
            executor = null;
        }
    }

    private List<AppInfoItem> collectRunningApps(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        Map<String, List<Integer>> pidsByPackage = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                String[] packages = process.pkgList != null ? process.pkgList : new String[]{process.processName.split(":")[0]};
                for (String pkg : packages) {
                    List<Integer> pids = pidsByPackage.get(pkg);
                    if (pids == null) pidsByPackage.put(pkg, pids = new ArrayList<>());
                    pids.add(process.pid);
                }
            }
        }
        List<AppInfoItem> result = new ArrayList<>();
        String own = context.getPackageName();
        for (Map.Entry<String, List<Integer>> entry : pidsByPackage.entrySet()) {
            String pkg = entry.getKey();
            if (pkg.equals(own)) continue;
            try {
                PackageInfo info = pm.getPackageInfo(pkg, 0);
                if (info.applicationInfo == null
                        || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
                AppInfoItem item = new AppInfoItem(context, info, iconCache, true);
                for (Integer pid : entry.getValue()) item.addPid(pid);
                result.add(item);
            } catch (Exception e) {
                // not installed any more, or its icon could not be drawn
            }
        }
        return result;
    }
}
