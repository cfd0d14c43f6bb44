/*
 * Records the app's install campaign source from the Play Install Referrer service and decides
 * whether ads that depend on it may run. fetchInstallSource queries the referrer at most once
 * every 80 days, parses utm_source and utm_medium and saves them in a private SharedPreferences
 * file. isEligible reads a flag from the MMKV store and the saved source, compares it against an
 * allowed list that setSourceList keeps, and then requires that the installer package is a Play
 * store package. getInstance needs CleanerEnvironment.init to have run first.
 */
package com.prirara.cross.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prirara.cross.CleanerEnvironment;

import java.util.HashMap;
import java.util.Map;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

public class InstallSourceChecker {

    private static InstallSourceChecker instance;

    private final Context context;

    private final SharedPreferences prefs;

    /**
     * Kept as a field so the async listener and releaseReferrerClient can reach the same
     * connection; it is set back to null after each release.
     */
    private InstallReferrerClient referrerClient;

    public InstallSourceChecker(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("lanreno_source_check", Context.MODE_PRIVATE);
    }

    /**
     * Builds the shared instance from the environment Context, so a null environment instance here
     * throws a NullPointerException.
     */
    public synchronized static InstallSourceChecker getInstance() {
        if (instance == null) {
            instance = new InstallSourceChecker(CleanerEnvironment.getInstance().getContext());
        }
        return instance;
    }

    /**
     * Returns at once without a Context, or when the last successful fetch was recorded less than
     * 80 days ago.
     */
    public void fetchInstallSource() {
        if (context == null)
            return;

        final long delay = System.currentTimeMillis() - prefs.getLong("time_log", 0L);
        // 80 * 24 * 3600 is an int of 6912000, and multiplying by 1000L makes the product a long
        // of 6912000000 ms, so it does not overflow; with no "time_log" saved yet the delay is the
        // whole epoch time and the fetch goes ahead.
        if (delay < 80 * 24 * 3600 * 1000L)
            return;

        referrerClient = InstallReferrerClient.newBuilder(context).build();
        // The result arrives asynchronously in the listener, so this method returns before
        // anything is saved.
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Response code 0 is the OK result; any other code just closes the connection
                // without saving, so the next call tries again.
                switch (responseCode) {
                    case 0:
                        try {
                            String referrerUrl = referrerClient.getInstallReferrer().getInstallReferrer();

                            String utmSource = "";
                            String utmMedium = "";
                            try {
                                // The referrer is a query string such as
                                // "utm_source=google-play&utm_medium=organic", which this turns
                                // into the map {utm_source=google-play, utm_medium=organic}.
                                String[] parts = referrerUrl.split("&");
                                Map<String, String> map = new HashMap<>();
                                for (String it : parts) {
                                    try {
                                        // A piece without "=" makes pairs[1] throw and only that
                                        // piece is skipped; a repeated key keeps its last value.
                                        String[] pairs = it.split("=");
                                        map.put(pairs[0], pairs[1]);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A missing key gives null, which the TextUtils checks below treat
                                // as empty, so earlier saved values are kept.
                                utmSource = map.containsKey("utm_source") ? map.get("utm_source") : null;
                                utmMedium = map.containsKey("utm_medium") ? map.get("utm_medium") : null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (!TextUtils.isEmpty(utmSource)) {
                                prefs.edit().putString("app_source", utmSource).apply();
                            }
                            if (!TextUtils.isEmpty(utmMedium)) {
                                prefs.edit().putString("medium", utmMedium).apply();
                            }

                            // The timestamp is written only after a successful read, which starts
                            // the 80-day wait for the next fetch.
                            prefs.edit().putLong("time_log", System.currentTimeMillis()).apply();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block closes the connection whether parsing succeeded or
                            // threw.
                            releaseReferrerClient();
                        }
                        break;
                    default:
                        releaseReferrerClient();
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * Any failure while ending the connection is logged and swallowed, and the field is cleared
     * only when endConnection does not throw.
     */
    public void releaseReferrerClient() {
        try {
            if (referrerClient != null) {
                referrerClient.endConnection();
            }
            referrerClient = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Eligibility passes two gates in order: the source check, which passes at once when the MMKV
     * flag "enable_check_source" is false, and then the installer check, which must match a Play
     * store package; any exception in the first gate makes the result false.
     */
    public boolean isEligible() {
        boolean isEligible = false;
        try {
            final KeyValueStore store3 = AdCapHelper.getStore();
            isEligible = true;
            final boolean needCheckSource = ((MmkvStore) store3).getBoolean("enable_check_source", false);
            if (needCheckSource) {
                final String currentSource = prefs.getString("app_source", "");
                // google - google-play
                final String setSources = prefs.getString("list_sources", "google,google-play");
                if (setSources != null) {
                    // A single entry must equal the saved source, trimmed and ignoring case; with
                    // "google,google-play" and a saved "Google-Play", the second entry matches and
                    // the result stays true.
                    if (!setSources.contains(",")) {
                        isEligible = currentSource.toLowerCase().equals(setSources.trim().toLowerCase());
                    } else {
                        isEligible = false;
                        final String[] sources = setSources.split(",");
                        for (String s : sources) {
                            if (currentSource.toLowerCase().equals(s.trim().toLowerCase())) {
                                isEligible = true;
                                break;
                            }
                        }
                    }
                } else {
                    isEligible = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isEligible = false;
        }

        if (isEligible) {
            // The result resets to false here, so a source match alone is not enough and a null
            // installer or an exception leaves it false.
            isEligible = false;
            boolean isInstalledFromPlayStore = false;
            try {
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installer != null) {
                    isInstalledFromPlayStore = installer.equals("com.google.market") ||
                            installer.equals("com.android.vending");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isInstalledFromPlayStore) {
                isEligible = true;
            }
        }
        return isEligible;
    }

    /**
     * Reports whether the given package was installed by a Play store package; a missing installer
     * or any lookup failure gives false.
     */
    public boolean isInstalledFromPlay(String packageName) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(packageName);
            if (installer != null) {
                return installer.equals("com.google.market") ||
                        installer.equals("com.android.vending");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Replaces the allowed source list that isEligible reads; the value is expected to be comma
     * separated.
     */
    public void setSourceList(String sources) {
        try {
            prefs.edit().putString("list_sources", sources).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
