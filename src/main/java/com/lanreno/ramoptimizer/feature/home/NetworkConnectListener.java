/*
 * Reacts to a new connection by checking whether a newer dataset is available and, if so, queuing
 * its download. A connection counts only when it matches the Wi-Fi-only preference. The remote
 * config fetch is asynchronous. Its listener parses a JSON value, compares its DB_VERSION with the
 * stored one, and enqueues DOWNLOAD_URL into the app's external files directory as db_vps.dat.
 */
package com.lanreno.ramoptimizer.feature.home;

import com.lanreno.ramoptimizer.utils.AppUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;

import java.io.File;

import unnamed.AppPreferences;
import unnamed.DatasetDownloader;
import unnamed.NetworkChangeReceiver;
import unnamed.RemoteConfigFetcher;
import unnamed.RemoteConfigListener;

class NetworkConnectListener implements NetworkChangeReceiver.ConnectionListener{

    final MainActivity activity;

    NetworkConnectListener(MainActivity activity) {
      this.activity = activity;
    }

    @Override public void onConnect() {
      AppPreferences preferences = AppPreferences.getInstance(activity);
      boolean isWifiOnly = preferences.isWifiOnly();
      // With Wi-Fi-only on, only Wi-Fi passes; with it off, any network does. Example: Wi-Fi-only
      // on with mobile data alone does nothing.
      if ((AppUtils.isWifiConnected(activity) && isWifiOnly) || (AppUtils.isNetworkConnected(
          activity) && !isWifiOnly)) {

        File fileDir = activity.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; the method then
        // stops before any fetch.
        if (fileDir == null) {
          return;
        }
        String path = fileDir.getPath();
        RemoteConfigFetcher fetcher = RemoteConfigFetcher.create(activity);
        fetcher.setListener(new RemoteConfigListener() {
          @Override public void onComplete(FirebaseRemoteConfig remoteConfig) {
            String dataJsonDataSet = remoteConfig.getString("lanreno_mos_dataset_update");

            // Any failure is caught and printed, leaving the current dataset as it is. That covers
            // a missing or malformed config value, a missing key, or a stored version that is not
            // a number.
            try {
              JSONObject jsonObject = new JSONObject(dataJsonDataSet);
              int updateVersion = jsonObject.getInt("DB_VERSION");
              int currentVersion = Integer.parseInt(
                  AppPreferences.getInstance(activity).getVpsConfig().getDB_VERSION());
              // Only a strictly higher remote version downloads: stored 5 with remote 6 enqueues,
              // while stored 6 with remote 6 does nothing.
              if (currentVersion < updateVersion) {
                DatasetDownloader.enqueue(activity, jsonObject.getString("DOWNLOAD_URL"), path,
                    "db_vps.dat");
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override public void onFailed() {

          }
        });
        fetcher.fetch();

      }
    }

    @Override
    public void onFailure() {

    }
  }
