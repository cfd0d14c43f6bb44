/*
 * Shortcut screen that lists saved apps in a grid together with the available RAM and an optional
 * home button. onCreate first checks the access_policy flag and, when it is off, opens the app's
 * own launcher activity and closes; otherwise it binds the views, the adapter and the RAM text.
 * Each onResume starts a LoadAppsTask that loads apps in the background and replaces the grid
 * rows, while load progress reaches the progress bar through onLoadProgress.
 */
package com.zaldevel.gamebooster;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public class GameBoostOutsideActivity extends BaseAppListActivity {

    private TextView memoryText;
    private GridView appGrid;
    private ImageButton homeButton;
    private ProgressBar progressBar;
    /**
     * Edit-mode flag shared with the base class through isEditMode and setEditMode.
     */
    private boolean editing = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_shortcut;
    }

    @Override
    protected boolean isEditMode() {
        return editing;
    }

    @Override
    public void onBackPressed() {
        // In edit mode back saves through the base class and keeps the screen open; otherwise
        // normal back handling runs.
        if (editing) {
            super.saveData();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the PHONE_CLEANER preferences through PrefsManager; the default of false sends
        // a first run down the redirect path.
        boolean accessGranted = PrefsManager.getInstance(this).getBoolean("access_policy", false);
        if (!accessGranted) {
            // open the app's launcher activity instead
            try {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (launchIntent != null)
                    startActivity(launchIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // finish and return come before any view lookup, so the view fields stay null for this
            // instance.
            finish();
            return;
        }

        memoryText = (TextView) findViewById(R.id.gameboost_shortcut_memory_available);
        appGrid = (GridView) findViewById(R.id.gameboost_shortcut_gridview);
        homeButton = (ImageButton) findViewById(R.id.gameboost_shortcut_home);
        progressBar = (ProgressBar) findViewById(R.id.pb_load_app);

        ImageView iconApp = (ImageView) findViewById(R.id.icon_app_boost);
        iconApp.setImageResource(R.drawable.gameboost_ic_gammer);

        memoryText.setSelected(true);
        // Fails fast if BoostConfig supplies no instance; the home button code below relies on it.
        Objects.requireNonNull(BoostConfig.getInstance(this));
        adapter = new BoostAppAdapter(this, null);
        adapter.setListener(new ActivityActionListener(this));
        appGrid.setAdapter(adapter);

        String unit = "KB";
        // The value is scaled as bytes against 1024^3 and 1024^2: 3,221,225,472 gives 3.0 GB,
        // 524,288,000 gives 500.0 MB, and anything smaller is shown in KB.
        double size = com.lanreno.ramoptimizer.utils.MemoryUtils.getAvailableRam(this);
        if (size >= 1073741824) {
            size = size / 1073741824;
            unit = "GB";
        } else if (size >= 1048576) {
            size = size / 1048576;
            unit = "MB";
        } else {
            size = size / 1024.0;
        }
        // One decimal in the default locale, so the decimal separator can be a comma.
        String value = String.format(java.util.Locale.getDefault(), "%.1f", size);
        memoryText.setText(getString(R.string.gbt_shortcut_memory_available, value, unit));

        if (homeButton != null) {
            String homeClass = BoostConfig.getInstance(this).getHomeClass();

            // Without a configured home class the button is hidden rather than wired to a launch.
            if (TextUtils.isEmpty(homeClass)) {
                homeButton.setVisibility(View.GONE);
            } else {
                homeButton.setOnClickListener(new LaunchClickListener(this, homeClass));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new task is started on every resume, since an AsyncTask can execute only once.
        new LoadAppsTask(this).execute();
    }

    @Override
    protected void onLoadProgress(int percent) {
        // Animated progress is used on API 24 (N) and above; older versions set the value
        // directly.
        Log.i("GameBoostOutsideActivit", "loadingApp: " + percent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(percent, true);
        } else {
            progressBar.setProgress(percent);
        }
    }

    @Override
    protected void setEditMode(boolean editMode) {
        editing = editMode;
    }

    @Override
    protected int getTargetActivity() {
        // This screen answers 1 here; GameBoostActivity answers 0.
        return 1;
    }

    @Override
    protected boolean isBusy() {
        return false;
    }

    @Override
    protected Context getHostContext() {
        return this;
    }

    /**
     * Loads the app list through the activity's loadApps in the background, returning null when
     * the weakly held activity is gone.
     */
    private static class LoadAppsTask extends AsyncTask<Void, Integer, List<AppInfo>> {
        private WeakReference<GameBoostOutsideActivity> activityRef;

        LoadAppsTask(GameBoostOutsideActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected List<AppInfo> doInBackground(Void... params) {
            final GameBoostOutsideActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }

            return activity.loadApps();
        }

        @Override
        protected void onPostExecute(List<AppInfo> result) {
            final GameBoostOutsideActivity activity = activityRef.get();

            try {
                // Existing rows are cleared and the adapter notified first, so the new list
                // replaces them.
                if (activity.adapter != null) {
                    if (activity.adapter.items != null) {
                        activity.adapter.items.clear();
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.adapter.addItems(result);
                }
                // Inside the try, so the spinner stays visible if the adapter update throws.
                activity.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            // Unlike GameBoostActivity's task, this one does not change the spinner before
            // loading.
            super.onPreExecute();
        }
    }
}
