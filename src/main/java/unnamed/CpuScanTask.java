package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Single;

/**
 * Finds the running apps that can be stopped (RunningAppsScanner) and stops the chosen ones'
 * background processes (BackgroundProcessKiller). Work runs on one background thread; listener
 * calls come on the main thread.
 */
public class CpuScanTask {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private Future<?> running;
    private volatile AtomicBoolean scanCancelled = new AtomicBoolean();
    private ResultType resultType;

    private synchronized ExecutorService executor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /**
     * Scans for running apps, biggest memory users first. Nothing is reported after cancel().
     */
    public void scan(Context context, final ScanListener listener, ResultType resultType) {
        final Context appContext = context.getApplicationContext();
        this.resultType = resultType;
        final AtomicBoolean thisScanCancelled = new AtomicBoolean();
        scanCancelled = thisScanCancelled;
        final RamBooster.KillCallback startCallback = new RamBooster.KillCallback() {
            @Override
            public void onScanStarted() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!thisScanCancelled.get() && listener != null) listener.onScanStarted();
                    }
                });
            }
        };
        running = executor().submit(new Runnable() {
            @Override
            public void run() {
                List<AppInfo> found;
                try {
                    found = Single.<List<AppInfo>>create(emitter ->
                            RunningAppsScanner.loadAppsAsync(appContext, startCallback, null, emitter))
                            .blockingGet();
                } catch (Exception e) {
                    e.printStackTrace();
                    found = new ArrayList<>();
                } finally {
                    RunningAppsScanner.setScanning(false);
                }
                final List<AppInfo> apps = new ArrayList<>(found);
                Collections.sort(apps, (a, b) -> Integer.compare(b.getMemorySize(), a.getMemorySize()));
                post(new Runnable() {
                    @Override
                    public void run() {
                        release();
                        if (!thisScanCancelled.get() && listener != null) listener.onScanFinished(apps);
                    }
                });
            }
        });
    }

    /** The type of the last scan. */
    public ResultType getResultType() {
        return resultType;
    }

    /** Stops a running scan; its listener hears nothing more. */
    public void cancel() {
        scanCancelled.set(true);
        RunningAppsScanner.setScanning(false);
        if (running != null) running.cancel(true);
    }

    /** Cools the CPU: stops the background processes of the given apps. */
    public void start(Context context, List<AppInfo> apps) {
        stopApps(context, apps);
    }

    /** Saves battery: stops the background processes of the given apps. */
    public void optimizeApps(Context context, List<AppInfo> apps) {
        stopApps(context, apps);
    }

    private void stopApps(Context context, List<AppInfo> apps) {
        if (apps == null) return;
        for (AppInfo app : new ArrayList<>(apps)) {
            BackgroundProcessKiller.killBackgroundProcess(context, app.getPackageName());
        }
    }

    /** Ends the task's scan thread. */
    public void release() {
        synchronized (this) {
            if (executor != null) executor.shutdown();
        }
    }

    /**
     * Loads the installed apps that have a launcher entry, other than this app, with label and
     * icon, for lists such as the ignore list; the callback runs on the main thread.
     */
    public void loadApps(Context context, final AppListCallback callback) {
        final Context appContext = context.getApplicationContext();
        running = executor().submit(new Runnable() {
            @Override
            public void run() {
                final List<AppInfo> apps = new ArrayList<>();
                android.content.pm.PackageManager pm = appContext.getPackageManager();
                for (android.content.pm.PackageInfo info : pm.getInstalledPackages(0)) {
                    if (info.packageName.equals(appContext.getPackageName())
                            || pm.getLaunchIntentForPackage(info.packageName) == null) {
                        continue;
                    }
                    apps.add(new AppInfo(appContext, info, null, false));
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        release();
                        if (callback != null) callback.onAppsLoaded(apps);
                    }
                });
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
