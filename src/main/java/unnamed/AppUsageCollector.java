/*
 * Builds per-app usage figures for a chosen period from Android usage events and network
 * statistics. collectUsage replays the event stream to sum foreground time and count longer
 * sessions per package. For launchable installed apps only, it then adds mobile and Wi-Fi byte
 * totals matched by UID and a display label. It returns those apps keyed by package name. init
 * creates the single instance, and getInstance returns null until init has run.
 */
package unnamed;

import android.Manifest;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zaldevel.appusage.model.AppData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppUsageCollector {

    public static AppUsageCollector getInstance() {
        return instance;
    }

    private static AppUsageCollector instance;

    public static void init() {
        instance = new AppUsageCollector();
    }

    /**
     * Lấy dữ liệu sử dụng của các ứng dụng theo chu kỳ time
     */
    public Map<String, AppData> collectUsage(
            Context context,
            int type) {

        // appListTime gets one AppData per package seen resuming; lstResult keeps only those that
        // pass the launch-intent and package-info checks.
        ArrayList<AppData> appListTime = new ArrayList<>();
        ArrayList<AppData> lstResult = new ArrayList<>();
        // Lấy dữ liệu usage access
        UsageStatsManager mUsageManager = (UsageStatsManager) context
                .getSystemService(Context.USAGE_STATS_SERVICE);
        // Without the usage service the event pass is skipped, appListTime stays empty and an
        // empty map is returned.
        if (mUsageManager != null) {
            Map<String, Long> mapTimeStartEvent = new HashMap<>();
            Map<String, UsageEventRecord> mapEventBeforeEndEvent = new HashMap<>();

            UsageEvents usageEvents = null;
            UsagePeriod periodType = UsagePeriod.fromValue(type);
            long[] lstTime = UsagePeriodUtils.getTimeRange(periodType);
            // For MONTH the query starts at timestamp 2 instead of the range start, so it reads
            // every event the system still holds up to the range end.
            if (periodType.name().equalsIgnoreCase("MONTH")) {
                usageEvents = mUsageManager.queryEvents(2, lstTime[1]);
            } else {
                usageEvents = mUsageManager.queryEvents(lstTime[0], lstTime[1]);
            }
            // getNextEvent refills this one object on each pass, so anything needed later must be
            // copied out of it, as UsageEventRecord does for pauses.
            UsageEvents.Event initialEvent = new UsageEvents.Event();
            String previousPackageName = "";
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(initialEvent);
                // get event info of this event
                int event = initialEvent.getEventType();
                long timestamp = initialEvent.getTimeStamp();
                String packageName = initialEvent.getPackageName();

                if (event == UsageEvents.Event.ACTIVITY_RESUMED) {
                    AppData appData = findAppData(appListTime, packageName);
                    if (appData == null) {
                        appData = new AppData();
                        appData.mPackageName = packageName;
                        appListTime.add(appData);
                    }
                    // Keeps only the first resume while a session is open, so repeated resumes of
                    // the same package before it closes don't move the start.
                    if (!mapTimeStartEvent.containsKey(packageName)) {
                        mapTimeStartEvent.put(packageName, timestamp);
                    }
                }
                // A pause counts only for a package with an open start. A later pause of that
                // package overwrites it, so the latest pause ends the session.
                if (event == UsageEvents.Event.ACTIVITY_PAUSED) {
                    if (mapTimeStartEvent.size() > 0) {
                        if (mapTimeStartEvent.containsKey(packageName)) { // check theo start event
                            mapEventBeforeEndEvent.put(packageName, new UsageEventRecord(initialEvent));
                        }
                    }
                }

                // The first event seeds the previous package, so the change check below starts
                // comparing from it.
                if (TextUtils.isEmpty(previousPackageName)) {
                    previousPackageName = packageName;
                }
                // A session closes when an event from a different package follows. The time from
                // first resume to latest pause is added, and both pending entries are cleared.
                // Example: resume at 10,000 ms, pause at 18,000 ms, then another package's event
                // adds 8,000 ms and, being over 5,000, raises mCount by one.
                if (!previousPackageName.equals(packageName)) {
                    // kiểm tra 2 app liên tiếp
                    if (mapTimeStartEvent.containsKey(previousPackageName) && mapEventBeforeEndEvent.containsKey(previousPackageName)) {
                        UsageEventRecord event1 = mapEventBeforeEndEvent.get(previousPackageName);
                        AppData appData = findAppData(appListTime, previousPackageName);
                        if (appData != null) {
                            appData.mEventTime = event1.timeStamp;
                            long date1 = mapTimeStartEvent.get(previousPackageName);
                            long time = appData.mEventTime - date1;
                            // A pause stamped before the start adds nothing instead of a negative
                            // time.
                            if (time <= 0) time = 0;
                            appData.mUsageTime = appData.mUsageTime + time;
                            if (time > 5000) { // > 5s launch
                                appData.mCount += 1;
                            }
                        }
                        mapTimeStartEvent.remove(previousPackageName);
                        mapEventBeforeEndEvent.remove(previousPackageName);
                    }
                    previousPackageName = packageName;
                }
            }

        }

        // Traffic and label lookups run only when at least one package was seen resuming.
        if (appListTime.size() > 0) {
            // Lấy dữ liệu mobile data và wifi traffic
            Map<String, Long> mobileApps = new HashMap<>();
            Map<String, Long> wifiApps = new HashMap<>();

            boolean mBigData = false;
            // Below API 23 these remain the empty maps above, and mBigData stays false, so no app
            // gets traffic values.
            Map<String, Long> bigMobileApps = mobileApps;
            Map<String, Long> bigWifiApps = wifiApps;
            if (Build.VERSION.SDK_INT >= 23) {
                mBigData = true;
                NetworkStatsManager mNetStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                NetworkStats.Bucket bkt = null;
                NetworkStats ntstats = null;

                bigMobileApps = new HashMap<>();

                // for mobile
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    long[] timeOfPeriod = UsagePeriodUtils.getTimeRange(UsagePeriod.fromValue(type));
                    try {
                        if (Build.VERSION.SDK_INT >= 23) {
                            ntstats = querySummary(mNetStatsManager, 0,
                                    Build.VERSION.SDK_INT >= 29 ? null : telephonyManager.getSubscriberId(), timeOfPeriod[0], timeOfPeriod[1]);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(">>>>>", String.valueOf(e.getMessage()));
                    }
                    if (ntstats != null) {
                        // Sums buckets per UID under the key "u" plus the UID, adding sent and
                        // received bytes. Example: two buckets for UID 10123 with 100+50 and 30+20
                        // bytes give u10123 = 200.
                        while (ntstats.hasNextBucket()) {
                            bkt = new NetworkStats.Bucket();
                            ntstats.getNextBucket(bkt);
                            String uidString = "u" + bkt.getUid();
                            if (bigMobileApps.containsKey(uidString)) {
                                bigMobileApps.put(uidString, bigMobileApps.get(uidString) + bkt.getTxBytes() + bkt.getRxBytes());
                            } else {
                                bigMobileApps.put(uidString, bkt.getTxBytes() + bkt.getRxBytes());
                            }
                        }
                        ntstats.close();
                    }
                }
                // for wifi
                bkt = null;
                ntstats = null;
                bigWifiApps = new HashMap<>();
                // The Wi-Fi pass is gated by the same READ_PHONE_STATE check and fills bigWifiApps
                // the same way, passing a random UUID string as the subscriber ID.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    long[] timeOfPeriod = UsagePeriodUtils.getTimeRange(UsagePeriod.fromValue(type));
                    try {
                        if (Build.VERSION.SDK_INT >= 23) {
                            ntstats = querySummary(mNetStatsManager, ConnectivityManager.TYPE_WIFI,
                                    UUID.randomUUID().toString(), timeOfPeriod[0], timeOfPeriod[1]);
                        }
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                    if (ntstats != null) {
                        while (ntstats.hasNextBucket()) {
                            bkt = new NetworkStats.Bucket();
                            ntstats.getNextBucket(bkt);
                            String uidString = "u" + bkt.getUid();
                            if (bigWifiApps.containsKey(uidString)) {
                                bigWifiApps.put(uidString, bigWifiApps.get(uidString) + bkt.getTxBytes() + bkt.getRxBytes());
                            } else {
                                bigWifiApps.put(uidString, bkt.getTxBytes() + bkt.getRxBytes());
                            }
                        }
                        ntstats.close();
                    }
                }
            } else {
                mobileApps.put("mobile", TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes());
            }

            PackageManager pm = context.getPackageManager();
            for (AppData appData : appListTime) {
                // Kiểm tra xem app có phải app ứng dụng
                Intent intent = pm.getLaunchIntentForPackage(appData.mPackageName);
                if (intent == null) {
                    continue;
                }
                ApplicationInfo app = null;
                try {
                    app = pm.getApplicationInfo(appData.mPackageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (app == null) {
                    continue;
                }
                if (mBigData) {
                    // Must match the "u"+UID keys built above; an app whose UID lookup fails is
                    // matched under u0.
                    String uidString = "u" + getAppUid(pm, appData.mPackageName);
                    if (bigMobileApps.size() > 0 && bigMobileApps.containsKey(uidString)) { // for mobile data
                        appData.mMobile = bigMobileApps.get(uidString);
                    }
                    if (bigWifiApps.size() > 0 && bigWifiApps.containsKey(uidString)) { //for wifi data
                        appData.mWifi = bigWifiApps.get(uidString);
                    }
                }
                CharSequence applicationName;
                try {
                    // The label falls back to the package name when the lookup throws or returns
                    // null.
                    ApplicationInfo applicationNonFlag =  pm.getApplicationInfo(appData.mPackageName, 0x80);
                    if (applicationNonFlag != null) {
                        applicationName = pm.getApplicationLabel(applicationNonFlag);
                    } else {
                        applicationName = appData.mPackageName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    applicationName = appData.mPackageName;

                }
                appData.mName = applicationName.toString();

                lstResult.add(appData);
            }
            Collections.sort(lstResult, AppDataComparator.INSTANCE);
        }
        // findAppData is checked before each add, so each package appears once in appListTime and
        // no entry here overwrites another.
        Map<String, AppData> resultMap = new HashMap<>();
        for (AppData appData : lstResult) {
            resultMap.put(appData.mPackageName, appData);
        }
        return resultMap;
    }

    /**
     * Linear search by package name that returns null when absent. It runs on every resume and
     * every session close, so cost grows with events times packages.
     */
    private AppData findAppData(List<AppData> dataList, String packageName) {
        for (AppData data : dataList) {
            if (data.mPackageName.equals(packageName)) {
                return data;
            }
        }
        return null;
    }

    /**
     * Keeps the timestamp of a usage event.
     */
    class UsageEventRecord {
        long timeStamp;

        /**
         * Reads the timestamp at construction, while the shared event still holds this pause.
         */
        UsageEventRecord(UsageEvents.Event e) {
            String pkgName = e.getPackageName();
            String className = e.getClassName();
            timeStamp = e.getTimeStamp();
            int eventType = e.getEventType();
        }
    }

    /**
     * Returns null below API 23. Callers log a RemoteException and carry on with no buckets.
     */
    private NetworkStats querySummary(
            NetworkStatsManager networkStatsManager,
            int networkType,
            String subscriberId,
            long startTime,
            long endTime) throws RemoteException {
        NetworkStats summary = null;
        if (Build.VERSION.SDK_INT >= 23) {
            summary = networkStatsManager.querySummary(
                    networkType,
                    subscriberId,
                    startTime,
                    endTime);
        }
        return summary;
    }

    /**
     * Returns 0, after logging, when the package is not found.
     */
    private int getAppUid(
            PackageManager pm,
            String packageName) {
        int uid = 0;
        try {
            ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
            uid = app.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return uid;
    }
}
