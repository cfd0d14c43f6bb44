/*
 * Main booster screen that shows a gauge of used memory and the list of saved apps, with an edit
 * mode toggled from the toolbar. onCreate reads total memory from /proc/meminfo and free memory
 * from ActivityManager, adjusts the free figure after a recent boost, and sets the arc to percent
 * used. Each onResume starts a BoostTask that loads apps off the main thread and replaces the
 * adapter rows, and onDestroy cancels the latest task. The editing flag is shared with the base
 * class through isEditMode and setEditMode, and the toolbar icons follow it.
 */
package com.zaldevel.gamebooster;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.zaldevel.gamebooster.view.ArcProgress;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

import unnamed.LayoutBinding;

public class GameBoostActivity extends BaseAppListActivity {
    /**
     * Available memory in bytes behind the arc gauge; onPause resets it to 0, which the
     * recent-boost branch of onCreate treats as unset.
     */
    private long availMemory;
    /**
     * Edit-mode flag read by the base class through isEditMode and changed by onEditClick,
     * onBackPressed and setEditMode.
     */
    public boolean editing = false;
    private BoostTask boostTask;
    private LayoutBinding binding;

    /**
     * Loads the app list through the activity's loadApps on a worker thread and swaps it into the
     * adapter; the activity is held only through a WeakReference.
     */
    private static class BoostTask extends AsyncTask<Void, Integer, List<AppInfo>> {
        WeakReference<GameBoostActivity> activityRef;

        BoostTask(GameBoostActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected List<AppInfo> doInBackground(Void... params) {
            // Runs on the worker thread; the list loadApps returns becomes onPostExecute's
            // argument.
            return activityRef.get().loadApps();
        }

        @Override
        protected void onPostExecute(List<AppInfo> list) {
            GameBoostActivity activity = activityRef.get();
            try {
                BoostAppAdapter adapter = activity.adapter;
                if (adapter != null) {
                    // Clearing and notifying before addItems drops the rows of an earlier load, so
                    // each resume replaces the list rather than appending to it.
                    if (adapter.items != null) {
                        adapter.items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    activity.adapter.addItems(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try, so the spinner is hidden and visibility recomputed even when the
            // adapter update threw and was only logged.
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.updateListVisibility();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner on the main thread before doInBackground starts.
            this.activityRef.get().binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Done and cancel icons while editing; edit and back-arrow icons otherwise.
     */
    private void updateEditIcons(boolean editing) {
        this.binding.toolbar.editIcon.setImageResource(editing ? R.drawable.ic_done_white_24dp : R.drawable.game_booster_ic_edit);
        this.binding.toolbar.navIcon.setImageResource(editing ? R.drawable.ic_cancel : R.drawable.ic_arrow_back);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gamebooster;
    }

    @Override
    protected boolean isEditMode() {
        // Each time the base class asks for the mode, the toolbar icons are brought in line with
        // it.
        updateEditIcons(editing);
        return editing;
    }

    @Override
    public void onBackPressed() {
        // In edit mode back cancels the edit: icons reset and refreshAdapter runs without
        // saveData, unlike the done path in onEditClick. Outside edit mode the activity closes.
        if (editing) {
            this.binding.toolbar.editIcon.setImageResource(R.drawable.game_booster_ic_edit);
            this.binding.toolbar.navIcon.setImageResource(R.drawable.ic_arrow_back);
            refreshAdapter();
            editing = false;
            updateListVisibility();
            return;
        }
        finish();
    }

    @Override
    protected int getTargetActivity() {
        // This screen answers 0 here; GameBoostOutsideActivity answers 1.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long memoryFree;
        super.onCreate(savedInstanceState);
        this.binding = LayoutBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        int color = R.color.prim_500;
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(ContextCompat.getColor(this, color));
        this.binding.toolbar.backButton.setOnClickListener(new BackClickListener(this));
        ArcProgress arcProgress = this.binding.arcProgress;
        long memoryTotal;
        try {
            // Field 1 of the first line, a kB count, is scaled to bytes: a first line of MemTotal:
            // 3906324 kB gives 3906324 * 1024 = 4000075776.
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            memoryTotal = Long.parseLong(reader.readLine().split("\\s+")[1]) * 1024L;
            reader.close();
        } catch (IOException e) {
            // 1 rather than 0 keeps the later division by totalMemory from dividing by zero.
            memoryTotal = 1;
        }
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            memoryFree = mi.availMem;
        } catch (Exception e2) {
            e2.printStackTrace();
            // With 0 free memory the gauge reads 100 unless the bump below is used.
            memoryFree = 0;
        }
        boolean rb = PrefsManager.getInstance(this).isRecentlyBoosted();
        float totalMemory = (float) memoryTotal;
        // phoneB starts as the measured free memory and takes the bumped value only after a recent
        // boost, and only while that stays below the total.
        long phoneB = memoryFree;
        // after a recent boost, show 3-5% of the total memory as freed
        memoryFree += (long) (((float) (new Random().nextInt(3) + 3)) / 100.0f * totalMemory);
        // nextInt(3) + 3 yields 3, 4 or 5; at 4 percent of a 4,000,000,000-byte total the bump is
        // 160,000,000 bytes.
        if (rb && memoryFree < memoryTotal) {
            phoneB = memoryFree;
        }
        // Inside the recent-boost window availMemory only grows: a nonzero value is replaced only
        // by a larger phoneB. Outside it, the measured value is used as is.
        if (PrefsManager.getInstance(this).isRecentlyBoosted()) {
            long current = availMemory;
            if (current == 0 || current < phoneB) {
                availMemory = phoneB;
            }
        } else {
            availMemory = phoneB;
        }
        // The gauge shows percent used, truncated: 1,000,000,000 free of 4,000,000,000 gives 100 -
        // 25 = 75.
        arcProgress.setProgress(100 - ((int) ((((float) availMemory) / totalMemory) * 100.0f)));
        this.binding.toolbar.editButton.setOnClickListener(this::onEditClick);
        this.binding.addButton.setOnClickListener(new AddAppsClickListener(this));
        // Created with a null list; BoostTask fills it on each resume.
        this.adapter = new BoostAppAdapter(this, null);
        this.adapter.setListener(new ActivityActionListener(this));
        this.binding.recyclerView.setAdapter(this.adapter);
        refreshAdapter();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending load means AsyncTask calls onCancelled instead of onPostExecute,
        // so the views of a destroyed activity are not updated.
        AsyncTask asyncTask = this.boostTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reset so the recent-boost check treats the value as unset the next time it is computed.
        availMemory = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new task is built on each resume because an AsyncTask can execute only once; the field
        // keeps the latest one for onDestroy.
        this.boostTask = new BoostTask(this);
        this.boostTask.execute(new Void[0]);
    }

    @Override
    protected void setEditMode(boolean visible) {
        // Stores the flag only; the icons follow on the next isEditMode call.
        this.editing = visible;
    }

    public void onEditClick(View v) {
        // Leaving edit mode saves through the base class and recomputes visibility, while entering
        // only sets the flag; notifyDataSetChanged then redraws the rows for the new mode.
        if (this.editing) {
            this.editing = false;
            super.saveData();
            updateListVisibility();
        } else {
            this.editing = true;
        }
        this.adapter.notifyDataSetChanged();
        if (this.editing) {
            this.binding.toolbar.editIcon.setImageResource(R.drawable.ic_done_white_24dp);
            this.binding.toolbar.navIcon.setImageResource(R.drawable.ic_cancel);
            return;
        }
        this.binding.toolbar.editIcon.setImageResource(R.drawable.game_booster_ic_edit);
        this.binding.toolbar.navIcon.setImageResource(R.drawable.ic_arrow_back);
    }

    protected void updateListVisibility() {
        // Driven by the package names stored in the base-class database rather than the adapter
        // rows, so the edit button and the list hide together and the empty view shows when none
        // are saved.
        if (this.database.getPackageNames().size() > 0) {
            this.binding.toolbar.editButton.setVisibility(View.VISIBLE);
            this.binding.emptyView.setVisibility(View.GONE);
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.toolbar.editButton.setVisibility(View.GONE);
        this.binding.emptyView.setVisibility(View.VISIBLE);
        this.binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected boolean isBusy() {
        return false;
    }

    @Override
    protected Context getHostContext() {
        return this;
    }
}
