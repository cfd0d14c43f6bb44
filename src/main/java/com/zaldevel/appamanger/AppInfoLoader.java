/*
 * Scans installed packages on an RxJava io thread, queries each package's storage size, and sorts
 * the results into two flat lists and two maps of buckets keyed by size range and by usage
 * recency. scanApps resets all state, then returns a ScanCache result unless a refresh is forced.
 * Otherwise it starts one asynchronous size query per package and blocks on a semaphore. Each size
 * callback lands in onAppSizeLoaded, which files the app and calls finishIfDone. The last
 * finishIfDone builds the AppScanResult, releases the semaphore, emits the result and caches it,
 * while execute passes the start and the result to a LoadCallback on the main thread.
 */
package com.zaldevel.appamanger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zaldevel.appamanger.model.AppSizeInfo;
import com.zaldevel.appamanger.model.InstalledApplication;
import com.zaldevel.appusage.model.AppData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppScanResult;
import unnamed.AppUsageCollector;
import unnamed.ScanCache;

public class AppInfoLoader {
    private final List<InstalledApplication> installedApps = new ArrayList<>();
    private final List<InstalledApplication> preinstallApps = new ArrayList<>();
    /**
     * Per-category buckets keyed by either a SizeRange or a UsageSortOption. Because the two enums
     * are different types, one map holds both groupings, and each filed app lands in one bucket of
     * each kind.
     */
    private final Map<Object, ArrayList<InstalledApplication>> installedByRange = new HashMap<>();
    private final Map<Object, ArrayList<InstalledApplication>> preinstallByRange = new HashMap<>();
    /**
     * Held weakly so the loader does not keep the context alive. If the reference is cleared,
     * scanApps ends in an exception, which Single.create reports to onError, so the callback gets
     * AppScanResult.empty().
     */
    private final WeakReference<Context> contextRef;
    private final LoadCallback callback;
    /**
     * Set only when scanApps emits the cached result; finishIfDone reads it so a cached result is
     * not written back.
     */
    private boolean usedCache;
    private boolean forceRefresh;
    /**
     * Sums over apps in the installed branch of onAppSizeLoaded only; they are reset at the start
     * of each scan.
     */
    private long totalAppSize, totalDataSize, totalCacheSize;
    public AppInfoLoader(Context context, LoadCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    /**
     * Appends the app to the bucket for range in the category's map, creating the list on first
     * use. Duplicates are not checked, so calling it twice for one app adds the app twice.
     */
    private void addToCategory(AppCategory appCategory, Object range, InstalledApplication application) {
        Map<Object, ArrayList<InstalledApplication>> data;
        data = appCategory == AppCategory.APP_INSTALLED ? installedByRange : preinstallByRange;
        ArrayList<InstalledApplication> apps = data.get(range);
        if (apps == null) {
            apps = new ArrayList<>();
        }
        apps.add(application);
        if (AppCategory.APP_INSTALLED == appCategory) {
            installedByRange.put(range, apps);
        } else {
            preinstallByRange.put(range, apps);
        }
    }

    /**
     * Counts one finished package. Once the counter is zero or below, it snapshots the lists and
     * maps into an AppScanResult, releases the semaphore scanApps waits on, copies in the size
     * totals, emits the result and stores it in ScanCache. For example, with 40 packages including
     * this app, the counter starts at 39 and the 39th call emits.
     */
    private void finishIfDone(AtomicReference<AppScanResult> result, Semaphore semaphore,
                              AtomicInteger counter, SingleEmitter<AppScanResult> emitter) {
        counter.getAndDecrement();
        if (counter.get() <= 0) {
            result.set(AppScanResult.of(installedApps, preinstallApps,
                    installedByRange, preinstallByRange));
            // scanApps stays blocked in acquire until this release.
            semaphore.release();
            AppScanResult currentResult = result.get();
            currentResult.setTotalCacheSize(totalCacheSize);
            currentResult.setTotalDataSize(totalDataSize);
            currentResult.setTotalAppSize(totalAppSize);
            emitter.onSuccess(currentResult);
            if (this.usedCache) {
                return;
            }
            ScanCache.getInstance().put(currentResult);
        }
    }

    /**
     * Takes the first matching branch, so a size exactly on a boundary goes to the smaller range:
     * exactly mbToBytes(5) passes the FROM_2_5_MB test before FROM_5_20_MB is checked. Anything
     * above 500 MB falls through to GREAT_THAN_500_MB. The app's size info must already be set.
     */
    private void categorizeBySize(AppCategory appCategory, InstalledApplication application) {
        long totalSize = application.getAppSizeInfo().getTotalSize();
        if (totalSize < AppUtils.mbToBytes(2)) {
            addToCategory(appCategory, SizeRange.UNDER_2_MB, application);
        } else if (totalSize >= AppUtils.mbToBytes(2) && totalSize <= AppUtils.mbToBytes(5)) {
            addToCategory(appCategory, SizeRange.FROM_2_5_MB, application);
        } else if (totalSize >= AppUtils.mbToBytes(5) && totalSize <= AppUtils.mbToBytes(20)) {
            addToCategory(appCategory, SizeRange.FROM_5_20_MB, application);
        } else if (totalSize >= AppUtils.mbToBytes(20) && totalSize <= AppUtils.mbToBytes(50)) {
            addToCategory(appCategory, SizeRange.FROM_20_50_MB, application);
        } else if (totalSize >= AppUtils.mbToBytes(50) && totalSize <= AppUtils.mbToBytes(100)) {
            addToCategory(appCategory, SizeRange.FROM_50_100_MB, application);
        } else if (totalSize >= AppUtils.mbToBytes(100) && totalSize <= AppUtils.mbToBytes(500)) {
            addToCategory(appCategory, SizeRange.FROM_100_500_MB, application);
        } else {
            addToCategory(appCategory, SizeRange.GREAT_THAN_500_MB, application);
        }
    }

    /**
     * Apps absent from the usage map go to NOT_USE. Present ones are tested for the last week
     * first, then for one to two weeks, and anything else is UNKNOWN.
     */
    private void categorizeByUsage(AppCategory appCategory, InstalledApplication application, Map<String, AppData> appUsage) {
        String packageName = application.getPackageName();
        if (!appUsage.containsKey(packageName)) {
            addToCategory(appCategory, UsageSortOption.NOT_USE, application);
            return;
        }
        AppData appData = appUsage.get(packageName);
        if (appData.isRecentWeek()) {
            addToCategory(appCategory, UsageSortOption.RECENT_WEEK, application);
        } else if (appData.isIn1To2Weeks()) {
            addToCategory(appCategory, UsageSortOption.FROM_1_TO_2_WEEKS, application);
        } else {
            addToCategory(appCategory, UsageSortOption.UNKNOWN, application);
        }
    }

    /**
     * Scans the installed applications and queries each one's size asynchronously.
     * Emits the cached result when one exists and no refresh is forced; otherwise
     * emits once every size query has finished.
     *
     * @param emitter receives the scan result.
     */
    public static void scanApps(AppInfoLoader loader, SingleEmitter emitter) {
        // The flat lists, the range maps and the size totals are all cleared here.
        loader.preinstallApps.clear();
        loader.installedApps.clear();
        loader.installedByRange.clear();
        loader.preinstallByRange.clear();
        loader.totalAppSize = 0;
        loader.totalDataSize = 0;
        loader.totalCacheSize = 0;
        // Filled by finishIfDone and shared with every size task started below.
        final AtomicReference<AppScanResult> result = new AtomicReference<>();
        ScanCache cache = ScanCache.getInstance();
        // A cache hit emits at once and skips the whole scan; withForceRefresh turns this off.
        if (cache.hasCache() && !loader.forceRefresh) {
            loader.usedCache = true;
            emitter.onSuccess(cache.getCached());
            return;
        }
        Context context = loader.contextRef.get();
        Map<String, AppData> appUsage = AppUsageCollector.getInstance().
                collectUsage(context, 3);
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> appInfoList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        final int size = appInfoList.size();

        final List<String> installedList = new ArrayList<>();
        final List<String> installedUserList = new ArrayList<>();
        // Starts with no permits, so the acquire at the end blocks until finishIfDone releases
        // one.
        final Semaphore semaphore = new Semaphore(0);
        final AtomicBoolean stop = new AtomicBoolean(false);
        // This app itself is skipped, so one result fewer is expected
        final AtomicInteger sizeEstimatedCount = new AtomicInteger(size - 1);
        for (int i = 0; i < size; i++) {
            if (stop.get()) break;
            try {
                ApplicationInfo info = appInfoList.get(i);
                String packageName = info.packageName;
                if (TextUtils.equals(packageName, context.getPackageName())) continue;
                InstalledApplication myApp = new InstalledApplication(context, info);
                // The task gets the loader plus the same values that onAppSizeLoaded takes. The
                // query is asynchronous, so this loop only starts queries and does not wait for
                // them.
                AppUtils.queryAppSize(context, packageName, new SizeStatsTask(loader,
                        result, semaphore, sizeEstimatedCount, emitter, appUsage, info,
                        myApp, pm, installedList, packageName, installedUserList, i, size));
            } catch (Exception e) {
                // A package that fails here still counts down; otherwise the counter would never
                // reach zero and the acquire below would never return.
                e.printStackTrace();
                loader.finishIfDone(result, semaphore, sizeEstimatedCount, emitter);
            }
        }
        try {
            // Keeps the Single's subscribe call, and with it the io thread, busy until the last
            // package is counted. An interrupt is only logged, and the method returns early.
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the next scanApps ignore ScanCache. Call it before execute; the flag stays set for the
     * loader's lifetime.
     */
    public AppInfoLoader withForceRefresh() {
        this.forceRefresh = true;
        return this;
    }

    /**
     * Runs scanApps on the io scheduler and delivers success and error on the main thread. An
     * error reaches the callback as AppScanResult.empty(), not as a failure.
     */
    public void execute() {
        Single.create((SingleOnSubscribe<AppScanResult>) emitter -> AppInfoLoader.scanApps(AppInfoLoader.this, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AppScanResult>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (callback != null) {
                            callback.onResult(AppScanResult.empty());
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Called on the thread that calls execute, before the scan starts.
                        if (callback != null) {
                            callback.onLoadStarted();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull AppScanResult appScanResult) {
                        if (callback != null) {
                            callback.onResult(appScanResult);
                        }
                    }
                });
    }

    /**
     * onAppAdded and onProgress come straight from the size callbacks, not through the main
     * thread. onLoadStarted and onResult come through execute's observer.
     */
    public interface LoadCallback {
        void onLoadStarted();

        void onAppAdded(InstalledApplication application);

        void onProgress(int current, int total);

        void onResult(AppScanResult result);
    }

    /**
     * Files one package after its size query. A whole size of zero counts the package as done
     * without adding it. Otherwise the method attaches sizes and usage times and places the app in
     * at most one branch; a package name already in that branch's name list is not added again.
     * Each path, including an exception, ends in a finishIfDone call.
     */
    public void onAppSizeLoaded(AtomicReference<AppScanResult> result, Semaphore semaphore,
                                AtomicInteger counter,
                                SingleEmitter<AppScanResult> emitter,
                                Map<String, AppData> appUsage,
                                ApplicationInfo info,
                                InstalledApplication myApp,
                                PackageManager pm,
                                List<String> installedList,
                                String packageName,
                                List<String> installedUserList,
                                int index, int total,
                                long cacheSize, long dataSize, long codeSize,
                                long wholeSize) {
        try {
            if (wholeSize == 0) {
                finishIfDone(result, semaphore, counter, emitter);
                return;
            }
            // Null when the package has no usage entry; the usage times then stay unset.
            AppData appData = appUsage.get(info.packageName);
            myApp.setAppSizeInfo(AppSizeInfo.createInstance()
                    .setAppSize(codeSize)
                    .setCacheSize(cacheSize)
                    .setDataSize(dataSize));

            if (appData != null) {
                myApp.setUsageTime(appData.mUsageTime);
                myApp.setLastUsageTime(appData.mEventTime);
            }

            // Apps that AppUtils.isUserApp accepts go to preinstallApps and the APP_PREINSTALL
            // maps. They add nothing to the size totals and do not trigger onAppAdded.
            if (AppUtils.isUserApp(info, pm) && !installedList.contains(packageName)) {
                installedList.add(packageName);
                preinstallApps.add(myApp);
                AppCategory appCategory = AppCategory.APP_PREINSTALL;
                categorizeBySize(appCategory, myApp);
                categorizeByUsage(appCategory, myApp, appUsage);
            } else if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0
                    && !installedUserList.contains(packageName)) {
                totalAppSize += codeSize;
                totalDataSize += dataSize;
                totalCacheSize += cacheSize;
                installedUserList.add(packageName);
                installedApps.add(myApp);
                if (callback != null) {
                    callback.onAppAdded(myApp);
                }
                AppCategory appCategory = AppCategory.APP_INSTALLED;
                categorizeBySize(appCategory, myApp);
                categorizeByUsage(appCategory, myApp, appUsage);
            }
            if (callback != null) {
                // index is the package's position in the scanned list and total is the list size,
                // not a count of finished queries. This call runs for every package with a
                // non-zero size, whether or not it was filed.
                callback.onProgress(index, total);
            }
            finishIfDone(result, semaphore, counter, emitter);
        } catch (Exception e) {
            e.printStackTrace();
            finishIfDone(result, semaphore, counter, emitter);
        }
    }
}
