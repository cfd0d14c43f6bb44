/*
 * Bound service that checks installed apps and then every file under the shared-storage root for
 * malware. It reports progress through an ongoing notification and, when a DeepScanActivity is set
 * as callback, through that activity. A client binds, obtains the instance from ScanBinder,
 * optionally calls setCallback and then calls startScan. startScan runs doScan on an IO thread
 * inside a Single and delivers the threat count on the main thread. doScan and the observer share
 * the public counters, the scanning and scanCompleted flags and detectedThreats. Cancelling
 * disposes the Single, and doScan polls emitter.isDisposed between items and then stops the
 * service.
 */
package com.lanreno.ramoptimizer.security.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.security.database.SecurityDatabase;
import com.lanreno.ramoptimizer.security.model.DataSetModel;
import com.lanreno.ramoptimizer.security.ui.deepscan.DeepScanActivity;
import com.lanreno.ramoptimizer.security.ui.deepscan.ScanRetryTask;
import com.lanreno.ramoptimizer.utils.PendingIntentUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppPreferences;
import unnamed.MalwareScanner;

public class DeepScanService extends Service {
    /**
     * Handed to every client in onBind; getService returns this very instance, so bound clients
     * call its methods directly.
     */
    IBinder binder = new ScanBinder();

    
    /**
     * Matched file entries from the last scan that reached the end of doScan; null before then.
     */
    public List<String> detectedThreats;

    private NotificationManager notificationManager;
    private Disposable scanDisposable;
    private AppPreferences settings;
    public boolean scanning = false;
    /**
     * Written by doScan on the IO scheduler thread. The counters are volatile so readers on other
     * threads see current values.
     */
    public volatile int currentIndex = 0;
    public volatile int totalItems = 0;
    /**
     * Reset to 0 by startScan. It counts both flagged apps and flagged files that are not on the
     * ignore list.
     */
    public volatile int threatCount = 0;
    private String rootPath; // Biến lưu đường dẫn gốc
    /**
     * Set true by both onSuccess and onError, so it means the scan ended, not that it succeeded.
     */
    private boolean scanCompleted = false;

    
    private List<File> filesToScan = new ArrayList<>();
    private List<DataSetModel> dataSets;

    
    /**
     * Makes startForeground run only once per run. stopScanService and onDestroy clear it.
     */
    private boolean foregroundStarted;

    /**
     * Empty marker type. The service casts the stored callback to DeepScanActivity before calling
     * onScanResultReady, onScanFinished or runOnUiThread, so another implementation would throw
     * ClassCastException.
     */
    public interface ScanCallback {
    }

    private ScanCallback callback;
    public class ScanBinder extends Binder {
        public DeepScanService getService() {
            return DeepScanService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        
        String externalPath = getExternalFilesDir(null).getPath();
        // Cuts the app-specific path at "Android" to get the storage root, for example
        // /storage/emulated/0/Android/data/pkg/files becomes /storage/emulated/0/.
        rootPath = externalPath.substring(0, externalPath.lastIndexOf("Android"));

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26. The channel id must match the one that
        // updateNotification passes to NotificationCompat.Builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Aclener Notification", "Aclener Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Dataset rows are loaded once per service creation and reused by every scan, so rows
        // added later are not seen until the service is created again.
        dataSets = SecurityDatabase.getInstance(this).dataSetDao().getAll();
        settings = AppPreferences.getInstance(this);
    }

    @Override
    public void onDestroy() {
        // Disposing first makes the worker's next isDisposed check end its loop before the service
        // is torn down.
        cancelScan(); // Gọi cancelScan() để hủy bỏ quá trình quét
        super.onDestroy();

        foregroundStarted = false;
        try {
            // Also removes the foreground notification; any exception is only logged so that
            // cancelNotifications still runs.
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelNotifications();
    }

    public void cancelScan() {
        // Clearing scanning also makes updateNotification skip posting while scannedFiles is below
        // 100. Disposal only flags the emitter, so the worker thread stops at its next isDisposed
        // check rather than at once.
        scanning = false;
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
            scanDisposable = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing it, but nothing here
        // starts a scan from onStartCommand, so an interrupted scan is not resumed.
        return START_STICKY;
    }

    // Đệ quy liệt kê tất cả file trong thư mục và thư mục con
    List<File> listFilesRecursive(File file, SingleEmitter<Integer> emitter) {
        // Depth-first walk that collects only regular files, never directories. A missing root
        // gives an empty list, and a directory whose listFiles returns null adds nothing. After
        // cancellation it returns whatever was collected so far, and the caller checks isDisposed
        // again.
        List<File> files = new ArrayList<>();
        if (file.exists()) {
            File[] fs = file.listFiles();
            if (emitter.isDisposed()) return files; // Dừng nếu đã hủy quét
            if (fs != null) {
                for (File f : fs) {
                    if (f.isDirectory()) {
                        files.addAll(listFilesRecursive(f, emitter)); // Đệ quy nếu là thư mục
                    } else {
                        files.add(f); // Thêm nếu là file
                    }
                }
            }
        }
        return files;
    }

    public void cancelNotifications() {
        if (notificationManager != null) {
            notificationManager.cancel(1090);
        }
        if (notificationManager != null) {
            // cancelAll removes every notification this app posted, not just the scan notification
            // with id 1090.
            notificationManager.cancelAll();
        }
    }

    public boolean isScanCompleted() {
        return scanCompleted;
    }


    /**
     * Scans apps first and then files, all on the calling thread. totalItems is apps plus files:
     * for example 120 apps and 3000 files give 3120, which is saved under key_total_deep_scan_file
     * and passed to the activity.
     */
    public void doScan(SingleEmitter emitter) {

        try {
            // Posts an empty progress bar, 0 of 100. This only works because startScan has already
            // set scanning to true.
            updateNotification("", 100, 0, 0);
            List<ApplicationInfo> apps = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

            try {
                // Short pause; an interruption is logged and the scan goes on.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The whole file tree is listed before any app is checked, so the combined total is
            // known before progress starts.
            filesToScan = listFilesRecursive(new File(rootPath), emitter);
            if (emitter.isDisposed()) {
                stopScanService();
                return;
            }

            List<String> result = new ArrayList<>();


            totalItems = apps.size() + filesToScan.size();
            // File entries the user chose to ignore; each match from the dataset is compared
            // against them.
            List<String> blackList = settings.getIgnoredVirusFiles();

            settings.putInt("key_total_deep_scan_file", totalItems);
            if (callback != null) {
                ((DeepScanActivity) callback).onScanResultReady(totalItems);
            }

            Set<String> appAddDatabase = new HashSet<>();

            // idx holds the global position: i during the app loop and apps.size() + j during the
            // file loop. Its last value becomes currentIndex.
            int i = 0;
            int j;
            int idx = 0;
            Set<String> ignoreAppList = settings.getIgnoredApps();
            if (!apps.isEmpty()) {
                for (i = 0; i < apps.size(); i++) {
                    if (emitter.isDisposed()) {
                        stopScanService();
                        return;
                    }
                    ApplicationInfo appInfo = apps.get(i);
                    String appLabel = "Unknown";
                    try {
                        appLabel = getPackageManager().getApplicationLabel(appInfo).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This app's own package is never checked.
                    if (TextUtils.equals(appInfo.packageName, "com.lanreno.ramoptimizer")) {
                        continue;
                    }
                    // idx is set before the system and ignore filters, so apps that are skipped
                    // still advance it.
                    idx = i;

                    final boolean isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    // System apps and apps on the ignore list are neither checked nor reported.
                    // They still count toward totalItems, so the progress bar jumps past them.
                    if (isSystemApp || ignoreAppList.contains(appInfo.packageName)) {
                        continue;
                    }
                    if (callback != null) {
                        // Copies the current count so that the task posted to the UI thread
                        // carries the value at posting time.
                        int finalThreatCount = threatCount;
                        final DeepScanActivity deepScanActivity = (DeepScanActivity) callback;
                        // The app loop passes true here and the file loop passes false, together
                        // with the display name and position.
                        deepScanActivity.runOnUiThread(new ScanRetryTask(deepScanActivity,
                                true,
                                finalThreatCount,
                                appLabel,
                                i));
                    }
                    String appPackage = appInfo.sourceDir;
                    // Checks the package together with its APK path. A hit raises threatCount and
                    // records the package in a set, so duplicates collapse before
                    // saveDetectedApps.
                    if (MalwareScanner.isMaliciousApp(this, appInfo.packageName, appPackage)) {
                        ++threatCount;
                        appAddDatabase.add(appInfo.packageName);
                    }

                    // App progress uses i, so the app at index 9 of 3120 items shows 9.
                    updateNotification(appLabel, totalItems, i, threatCount);
                }
            }
            for (j = 0; j < filesToScan.size(); j++) {
                if (emitter.isDisposed()) {
                    stopScanService();
                    return;
                }
                idx = apps.size() + j;
                if (callback != null) {
                    final DeepScanActivity deepScanActivity = (DeepScanActivity) callback;
                    int finalThreatCount1 = threatCount;
                    deepScanActivity.runOnUiThread(new ScanRetryTask(deepScanActivity,
                            false,
                            finalThreatCount1,
                            filesToScan.get(j).getName(), idx));
                }
                // The result holds the paths of matching files, except those the user ignored.
                String malware = MalwareScanner.findMatchingMalware(filesToScan.get(j).toString(), dataSets);
                if (malware != null) {
                    boolean containValue = true;
                    // Any equal entry in the ignore list clears containValue; TextUtils.equals
                    // also handles null entries.
                    for (String s : blackList) {
                        if (TextUtils.equals(malware, s)) {
                            containValue = false;
                        }
                    }
                    if (containValue) {
                        result.add(malware);
                        threatCount++;
                    }
                }
                // File progress uses idx, so the last file reports totalItems - 1 and never equals
                // the total, and updateNotification keeps the in-progress title.
                updateNotification(filesToScan.get(j).getPath(), totalItems, idx, threatCount);
            }
            detectedThreats = result;
            this.currentIndex = idx;
            // Both result lists are saved before success is emitted, so they hold the latest scan
            // even if the observer has already gone away.
            settings.saveDetectedApps(appAddDatabase);
            settings.saveDetectedFiles(result);
            // Emitting on a disposed emitter has no receiver, so in that case the service stops
            // itself instead.
            if (!emitter.isDisposed()) {
                emitter.onSuccess(result.size());
            } else {
                stopScanService();
            }
        } catch (Exception e) {
            // Any failure is reported through onError, not as a successful scan.
            e.printStackTrace();
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            } else {
                stopScanService();
            }
        }

    }


    /**
     * Resets the flags and threatCount but not currentIndex or detectedThreats. Each call builds a
     * new Single, and onSubscribe replaces the stored disposable.
     */
    public void startScan() {
        this.scanning = true;
        this.scanCompleted = false;
        this.threatCount = 0;
        // subscribeOn(io) runs doScan off the main thread. observeOn(mainThread) delivers
        // onSuccess and onError on the main thread, where the activity callback can touch its
        // views.
        Single
                .<Integer>create(this::doScan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that cancelScan can dispose this run.
                        scanDisposable = d;
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        scanning = false;
                        scanCompleted = true;
                        // With an activity attached, the result goes to it and notifications are
                        // cleared. Without one, updateNotification(…, 100, 100, …) passes the
                        // guard even though scanning is false, because 100 is not below 100, and
                        // 100 == 100 marks it complete, so the title is the scan-complete text.
                        if (callback != null) {
                            ((DeepScanActivity) callback).onScanFinished(integer,
                                    totalItems
                            );
                            cancelNotifications();
                        } else {
                            updateNotification(getString(R.string.scan_complete), 100, 100, threatCount);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        scanning = false;
                        scanCompleted = true;
                        // On failure the service stops itself and clears its notifications, and
                        // the callback receives nothing.
                        stopScanService();
                    }
                });
    }


    public void setCallback(ScanCallback callback) {
        this.callback = callback;
    }


    /**
     * stopSelf does not destroy the service while clients are still bound, but the foreground
     * state and notifications are cleared at once.
     */
    public void stopScanService() {
        scanning = false;
        foregroundStarted = false;
        try {
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelNotifications();
    }

    public void updateNotification(String currentFile, int totalFiles, int scannedFiles, int threatCount) {
        // Posts only while scanning, or when scannedFiles is 100 or more, which covers the
        // completion call made after scanning has been cleared.
        if (!scanning && scannedFiles < 100) {
            return;
        }
        boolean isComplete = (scannedFiles == totalFiles);
        Intent intent = new Intent(this, DeepScanActivity.class);
        // Tapping the notification opens DeepScanActivity; request code 199 and the flags from
        // PendingIntentUtils identify and configure the PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                199,
                intent,
                PendingIntentUtils.flags()
        );

        // When complete, currentFile is shown as given. Otherwise the status text is followed by
        // the last path segment: /storage/emulated/0/Download/a.apk gives a.apk, and a name with
        // no slash is kept whole because lastIndexOf returns -1 and -1 + 1 is 0.
        String displayTitle = isComplete ? currentFile : getString(R.string.scan_file_status) + "... " + currentFile.substring(currentFile.lastIndexOf("/") + 1);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Aclener Notification");
        builder.setSmallIcon(R.drawable.m6);
        builder.setContentTitle(displayTitle);
        builder.setContentText(threatCount + " " + getString(R.string.threats));
        builder.setProgress(totalFiles, scannedFiles, false);
        builder.setColor(getResources().getColor(R.color.fo));
        // -1 is NotificationCompat.PRIORITY_LOW.
        builder.setPriority(-1);
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);


        // The same id 1090 is used on every call, so each update replaces the previous
        // notification instead of stacking a new one.
        notificationManager.notify(1090, builder.build());

        // startForeground runs only on the first post and only on API 26 and later. Below that the
        // notification is simply posted, yet foregroundStarted is still set.
        if (!foregroundStarted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(1090, builder.build());
            }

        }
        foregroundStarted = true;
    }
}
