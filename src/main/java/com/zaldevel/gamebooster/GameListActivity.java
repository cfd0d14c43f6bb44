/*
 * Picker screen that lists launchable, non-system apps not yet saved and lets the user check some
 * and store them. onCreate takes the already saved packages from BoostDbHelper and wires the list,
 * select-all, add and back controls; every onResume reruns AppListTask to rebuild the rows.
 * Checked rows carry state 2; the adapter gets a SelectionChangedListener, and onSelectionChanged
 * calls updateSelectionUi, which drives the add bar, the back icon and the title count. onAddClick
 * inserts each checked package into user_packages_table and closes.
 */
package com.zaldevel.gamebooster;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldevel.commons.views.EmptyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameListActivity extends BaseBoostActivity {
    public static final int MODE_NONE;
    private AppSelectAdapter adapter;
    private FrameLayout addBar;
    private AppCompatTextView addButton;
    /**
     * Packages already saved in the boost database, read once in onCreate; AppListTask leaves them
     * out of the list.
     */
    private List<String> addedPackages;
    private ImageView backButton;
    private EmptyView emptyView;
    private TextView countText;
    /**
     * True while any app is checked; it turns the back button into a clear-selection action.
     */
    private boolean inSearchMode;
    private AppListTask loadTask;
    private BoostDbHelper dbHelper;
    /**
     * Number of rows from the last load; select-all shows as selected only when the checked count
     * equals it.
     */
    private int installedCount;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private AppCompatImageView selectAllButton;
    /**
     * Toggle state of the select-all button; onBackClick clears it.
     */
    private boolean selectAllMode;

    static {
        MODE_NONE = 0;
    }

    public GameListActivity() {

        this.addedPackages = new ArrayList();
        this.selectAllMode = false;
        this.installedCount = 0;
    }

    private void updateTitle() {
        // The header shows the adapter's checked count through the gbt_select_app format string.
        this.countText.setText(getString(R.string.gbt_select_app, new Object[]{Integer.valueOf(this.adapter.getCheckedCount())}));
    }

    /**
     * All steps run inside one try, in order: if the label lookup throws, the item comes back with
     * every field at its default. An icon failure alone falls back to the platform's default app
     * icon.
     */
    public static AppInfo buildAppInfo(Context ctx, PackageManager pm, String packageName, ApplicationInfo ai) {
        AppInfo item = new AppInfo();
        try {
            item.label = pm.getApplicationLabel(ai).toString();
            item.packageName = packageName;
            if (ai != null) {
                try {
                    item.icon = pm.getApplicationIcon(ai);
                } catch (Exception e) {
                    item.icon = ContextCompat.getDrawable(ctx, android.R.drawable.sym_def_app_icon);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return item;
    }

    private void updateBackIcon(boolean inSearchMode) {
        if (inSearchMode) {
            this.backButton.setImageResource(R.drawable.ic_search_close);
        } else {
            this.backButton.setImageResource(R.drawable.ic_arrow_back);
        }
        this.inSearchMode = inSearchMode;
    }

    private void updateSelectionUi() {
        int count = this.adapter.getCheckedCount();
        // The count > 0 test is needed: with no apps loaded, 0 == 0 would otherwise show
        // select-all as on.
        boolean allSelected = count == this.installedCount && count > 0;
        this.selectAllButton.setSelected(allSelected);
        updateTitle();
        // Any checked app shows the add bar and the clear icon; with none, both are reverted.
        if (count > 0) {
            this.addBar.setVisibility(View.VISIBLE);
            updateBackIcon(true);
            return;
        }
        this.addBar.setVisibility(View.GONE);
        updateBackIcon(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gameboost_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dbHelper = BoostDbHelper.getInstance(this);
        // Taken before the first load so AppListTask can exclude these packages.
        this.addedPackages.addAll(this.dbHelper.getPackageNames());
        this.recyclerView = (RecyclerView) findViewById(R.id.game_boost_edit_recycler_view);
        this.countText = (TextView) findViewById(R.id.item_app_list_name);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.emptyView = (EmptyView) findViewById(R.id.empty_view);
        // Hidden until a load comes back empty.
        this.emptyView.hide();
        this.selectAllButton = (AppCompatImageView) findViewById(R.id.check_all_app);
        this.selectAllButton.setSelected(false);

        this.addButton = (AppCompatTextView) findViewById(R.id.btn_add);
        this.addBar = (FrameLayout) findViewById(R.id.fl_add_to_boost);
        this.backButton = (ImageView) findViewById(R.id.btn_back);

        this.backButton.setOnClickListener(this::onBackClick);
        // Created with a null list; AppListTask fills it.
        this.adapter = new AppSelectAdapter(this, null);
        this.adapter.setListener(new SelectionChangedListener(this));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        updateTitle();
        AppCompatImageView appCompatImageView = this.selectAllButton;
        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(this::onSelectAllClick);
        }
        this.addButton.setOnClickListener(this::onAddClick);
    }

    @Override
    protected void onDestroy() {
        AppListTask appListTask = this.loadTask;
        if (appListTask != null) {
            appListTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A load still running is cancelled before a new one starts, since an AsyncTask executes
        // only once.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        this.loadTask = new AppListTask(this);
        this.loadTask.execute(new Void[0]);
    }

    public void onAddClick(View v) {
        // With nothing checked the user gets a toast and stays on the screen.
        if (this.adapter.getCheckedCount() == 0) {
            Toast.makeText(this, getString(R.string.gbt_message_no_select_app), Toast.LENGTH_LONG).show();
            return;
        }
        Iterator it = this.adapter.getItems().iterator();
        while (it.hasNext()) {
            AppInfo app = (AppInfo) it.next();
            // state 2 marks a checked row, the same value onSelectAllClick writes.
            if (app.state == 2) {
                String packageName = app.packageName;
                try {
                    // A database handle is opened and closed for each package, and a failed insert
                    // is only logged, so the other checked apps are still saved.
                    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("package", packageName);
                    db.insert("user_packages_table", null, values);
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns to the screen that started this one; GameBoostActivity reloads its list in
        // onResume.
        finish();
    }

    public void onSelectAllClick(View v) {
        // With select-all on, a click clears every check; otherwise every row's state is set to 2
        // and the adapter redraws.
        if (this.selectAllMode) {
            this.selectAllMode = false;
            this.adapter.clearChecked();
            this.selectAllButton.setSelected(false);
            this.addBar.setVisibility(View.GONE);
            updateBackIcon(false);
        } else {
            this.selectAllMode = true;
            Iterator<AppInfo> items = this.adapter.getItems().iterator();
            while (items.hasNext()) {
                items.next().state = 2;
            }
            this.adapter.notifyDataSetChanged();
            this.selectAllButton.setSelected(true);
            this.addBar.setVisibility(View.VISIBLE);
            updateBackIcon(true);
        }
        updateTitle();
    }

    public void onSelectionChanged() {
        updateSelectionUi();
    }

    public void onBackClick(View v) {
        // While any app is checked, back clears the selection instead of closing, with the same
        // resets as the off branch of onSelectAllClick.
        if (this.inSearchMode) {
            this.inSearchMode = false;
            this.backButton.setImageResource(R.drawable.ic_arrow_back);
            this.selectAllMode = false;
            this.adapter.clearChecked();
            this.selectAllButton.setSelected(false);
            this.addBar.setVisibility(View.GONE);
            return;
        }
        finish();
    }

    /**
     * Scans installed apps on a worker thread and keeps those that are non-system, launchable, not
     * this app and not already saved.
     */
    private static class AppListTask extends AsyncTask<Void, Integer, List<AppInfo>> {
        private WeakReference<GameListActivity> activityRef;

        public AppListTask(GameListActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        protected List<AppInfo> doInBackground(Void... params) {
            // Returned even when the scan throws, so onPostExecute gets a list that may be partial
            // or empty.
            List<AppInfo> appList = new ArrayList(0);
            try {
                boolean isSystem;
                GameListActivity activity = this.activityRef.get();
                PackageManager pm = activity.getPackageManager();
                for (ApplicationInfo ai : pm.getInstalledApplications(128)) {
                    String packageName = ai.packageName;
                    // treated as a system app unless its flags say otherwise
                    isSystem = true;
                    try {
                        // Flags are read again for each package; if that lookup fails, the package
                        // stays counted as system and is skipped.
                        if ((activity.getPackageManager().getApplicationInfo(packageName, 0).flags & 1) != 1) {
                            isSystem = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!isSystem && !packageName.equals(activity.getPackageName())) {
                        // Apps already in the database and apps without a launch intent are left
                        // out.
                        if (!(activity.addedPackages.contains(packageName) || pm.getLaunchIntentForPackage(packageName) == null)) {
                            appList.add(GameListActivity.buildAppInfo(activity, pm, ai.packageName, ai));
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return appList;
        }

        @Override
        protected void onPostExecute(List<AppInfo> result) {
            GameListActivity activity = this.activityRef.get();
            try {
                // A non-empty result replaces the rows and shows the add button; an empty one
                // shows the empty view with gbt_empty and hides the add button.
                if (result.size() > 0) {
                    activity.adapter.clearItems();
                    activity.adapter.addItems(result);
                    activity.emptyView.hide();
                    activity.addButton.setVisibility(View.VISIBLE);
                } else {
                    activity.selectAllButton.setSelected(false);
                    activity.emptyView.show();
                    activity.emptyView.setMessage(activity.getString(R.string.gbt_empty));
                    activity.addButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try, so the count and the selection UI update even when the branch
            // above threw.
            activity.installedCount = result.size();
            activity.updateSelectionUi();
            activity.progressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner before the scan starts.
            this.activityRef.get().progressBar.setVisibility(View.VISIBLE);
        }
    }
}
