/*
 * Base for screens that show the user's stored games as tiles. onCreate gets the database
 * singleton and asks AppDataRegistry for the running apps, which it keeps for startBoost. loadApps
 * and refreshAdapter read the stored package names, put an add tile first and leave out packages
 * that are no longer installed. saveData deletes apps whose state is 1 and picks the selected app.
 * startBoost gives the running apps back to the registry and opens GameBoostAnimActivity for
 * selectedApp. Subclasses supply the host context, the target activity and the edit and busy
 * flags.
 */
package com.zaldevel.gamebooster;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDataRegistry;
import unnamed.AppInfoItem;
import unnamed.ListDataCallback;

abstract class BaseAppListActivity extends BaseBoostActivity {

    /**
     * Installed stored games without the add tile; saveData reads their state flags to decide
     * which packages to delete.
     */
    protected List<AppInfo> apps = new ArrayList<>(0);
    protected AppInfo selectedApp;
    protected BoostDbHelper database;
    protected BoostAppAdapter adapter;

    /**
     * Filled by the registry callback in onCreate and handed back to the registry when a boost
     * starts.
     */
    private final List<AppInfoItem> runningApps = new ArrayList<>();

    protected abstract Context getHostContext();
    protected abstract int getTargetActivity();
    protected abstract void setEditMode(boolean value);
    protected abstract boolean isEditMode();
    protected abstract boolean isBusy();


    /**
     * loadApps calls this after each installed package with the percent done; it is empty here so
     * subclasses can override it.
     */
    protected void onLoadProgress(int progress) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = BoostDbHelper.getInstance(this);

        AppDataRegistry.getInstance().loadApps(this, new ListDataCallback() {
            @Override
            public void onAppsLoaded(List<AppInfoItem> items) {
                // Clearing first makes a repeated callback replace the list instead of appending
                // to it.
                runningApps.clear();
                runningApps.addAll(items);
            }

            @Override
            public void onAppUpdated(AppInfoItem item, int action) {

            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The add tile is marked by selected = true, which BoostAppAdapter checks to open
     * GameListActivity instead of starting a boost.
     */
    private AppInfo createAddItem() {
        AppInfo addAppInfo = new AppInfo();
        addAppInfo.selected = true;
        addAppInfo.icon = ContextCompat.getDrawable(this, R.drawable.ic_game_booster_add_game);
        addAppInfo.label = getString(R.string.gbt_add);
        return addAppInfo;
    }

    protected List<AppInfo> loadApps() {
        List<AppInfo> apps = new ArrayList<>(0);
        // The returned list begins with the add tile, while this.apps is cleared and then receives
        // only the real games.
        apps.add(createAddItem());

        this.apps.clear();
        try {
            List<String> pkgNames = database.getPackageNames();

            int total = pkgNames.size();
            float prog = 0f;

            for (String pkgName : pkgNames) {
                ApplicationInfo appInfo = null;
                try {
                    PackageManager pm = getPackageManager();
                    appInfo = pm.getApplicationInfo(pkgName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // An uninstalled package is deleted from the database, and the continue skips
                    // its progress step.
                    database.removePackage(pkgName);
                    continue;
                }

                if (appInfo != null) {
                    AppInfo item = GameListActivity.buildAppInfo(this.getHostContext(), getPackageManager(), pkgName, appInfo);
                    apps.add(item);
                    this.apps.add(item);
                } else {
                    database.removePackage(pkgName);
                }

                // Progress is a percentage: the 3rd of 4 packages gives (int)(3f / 4 * 100) = 75,
                // and the float division keeps it from truncating to 0 before the last package.
                prog++;
                onLoadProgress((int) (prog / total * 100));
            }

        } catch (Exception ex) {
            // Any other failure ends the loop early; the list built so far, which holds at least
            // the add tile, is still returned.
            ex.printStackTrace();
        }

        return apps;
    }

    /**
     * Rebuilds the adapter with the add tile at position 0 followed by every stored package that
     * is still installed.
     * this.apps is left as it is.
     */
    protected void refreshAdapter() {
        List<AppInfo> appInfos = new ArrayList<>();
        appInfos.add(createAddItem());

        List<String> pkgNames = database.getPackageNames();

        for (int i = 0; i < pkgNames.size(); i++) {
            ApplicationInfo appInfo = null;
            try {
                PackageManager pm = getPackageManager();
                String pkgName = pkgNames.get(i);
                appInfo = pm.getApplicationInfo(pkgName, 0);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Unlike loadApps, a missing package is only skipped here and stays in the
                // database.
                continue;
            }
            AppInfo item = GameListActivity.buildAppInfo((GameBoostActivity) this, getPackageManager(), pkgNames.get(i), appInfo);
            appInfos.add(item);
        }
        adapter.replaceItems(appInfos);
    }


    public void saveData() {

        this.setEditMode(false);

        // state 1 marks an app the user removed from the list
        for (AppInfo item : this.apps) {
            if (item.state == 1) {
                database.removePackage(item.packageName);
            }
        }

        // A null list, or one holding only the add tile, leaves no game to select; otherwise the
        // adapter's selectedPosition picks the game.
        adapter.notifyDataSetChanged();

        ArrayList<AppInfo> items = adapter.items;
        if (items == null)
            items = new ArrayList<>();
        if (items.size() <= 1)
            selectedApp = null;
        else
            selectedApp = adapter.getSelectedItem();

        Log.d("boostdev", "saveData: " + database.getPackageNames().size());
    }

    /**
     * selectedApp must be set before this call; its package name and getTargetActivity() go to the
     * boost screen as extras.
     */
    static void startBoost(BaseAppListActivity context) {

        AppDataRegistry.getInstance().setApps(context, context.runningApps);

        Intent it = new Intent(context, GameBoostAnimActivity.class);
        AppInfo info = context.selectedApp;

        it.putExtra("app_package", info.packageName);
        it.putExtra("activity", context.getTargetActivity());
        context.startActivity(it);
    }
}
