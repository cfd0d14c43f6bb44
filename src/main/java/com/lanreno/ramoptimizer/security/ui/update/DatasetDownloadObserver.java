/*
 * Receives on the main thread the remote-config JSON that DatasetFetcher produces. It compares
 * DB_VERSION with the version stored in preferences, then either queues a download of db_vps.dat
 * into downloadPath or tells the user the data is current. A failure while reading the JSON ends
 * the run through the activity's resetUpdateState. A fetch error clears the updating flag and
 * re-enables the button directly.
 */
package com.lanreno.ramoptimizer.security.ui.update;

import android.widget.Toast;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.security.model.VpsConfig;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONObject;

import unnamed.DatasetDownloader;
import unnamed.VirusDatabaseUpdateBinding;

class DatasetDownloadObserver implements MaybeObserver<Object> {
    final VirusDatabaseUpdateActivity activity;
    final String downloadPath;

    DatasetDownloadObserver(VirusDatabaseUpdateActivity activity, String downloadPath, String defaultDBName) {
        this.activity = activity;
        this.downloadPath = downloadPath;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSuccess(Object o) {
        JSONObject configModel = (JSONObject) o;
        try {
            // getInt throws if DB_VERSION is missing or not numeric, and parseInt below throws on
            // a non-numeric stored version; both reach the catch, which ends the run.
            int newVersion = configModel.getInt("DB_VERSION");
            VpsConfig vpsConfigModel = activity.prefs.getVpsConfig();
            // No stored config means no database was installed yet: any remote version is newer.
            int currentVersion = vpsConfigModel == null ? 0 : Integer.parseInt(vpsConfigModel.getDB_VERSION());
            // Example: stored 12 and remote 13 starts the download, while 13 and 13 ends the run
            // at once. The download branch leaves the button disabled until something else resets
            // it.
            if (currentVersion < newVersion) {
                Toast.makeText(activity, activity.getString(R.string.updating_dataset), Toast.LENGTH_SHORT).show();
                DatasetDownloader.enqueue(activity, configModel.getString(
                        "DOWNLOAD_URL"), downloadPath, "db_vps.dat");
            } else {
                Toast.makeText(activity, activity.getString(R.string.latest_update), Toast.LENGTH_SHORT).show();
                activity.resetUpdateState();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
            activity.resetUpdateState();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Resets inline rather than through resetUpdateState, so the version text and the
            // notification are left untouched on this path.
            Toast.makeText(activity, activity.getString(R.string.latest_update), Toast.LENGTH_SHORT).show();
            activity.prefs.setUpdating(false);
            VirusDatabaseUpdateBinding binding = activity.binding;
            if (binding != null) {
                binding.checkUpdateButton.setEnabled(true);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }
}
