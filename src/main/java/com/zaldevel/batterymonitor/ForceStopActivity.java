/*
 * Lists running apps with their memory use and lets the user pick which ones to force-stop.
 * onCreate wires the views and the AppListAdapter, then asks AppDataRegistry to load apps;
 * ForceStopDataCallback fills the adapter and calls loadMemoryUsage for each app update. The
 * per-row check marks and the check-all image change selection on the items, and
 * refreshSelectionUi redraws the header from the adapter's counts. The boost button passes the
 * checked items to ForceStopManager and opens ForceStopCleanActivity.
 */
package com.zaldevel.batterymonitor;

import androidx.appcompat.app.AppCompatDelegate;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import com.lanreno.ramoptimizer.utils.MemoryUtils;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.ThemeUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AppDataRegistry;
import unnamed.AppInfoItem;
import unnamed.ArrayAdapterBase;
import unnamed.ContextWrapperHelper;
import unnamed.LocaleConfig;

public class ForceStopActivity extends AppCompatActivity implements AppListAdapter.SelectionListener {

  View emptyLayout;
  View boostButton;
  ListView listView;
  AppListAdapter adapter;
  private ActivityManager activityManager = null;
  private ImageView checkAllImage;
  private TextView selectedCountText;
  private AppDataRegistry dataRegistry;

  static {
    // Runs once at class load, before any instance inflates vector drawables through the compat
    // layer.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // The base context is wrapped with the locale from LocaleConfig before the activity uses it,
    // so resources resolve in that language.
    Context localizedContext = ContextWrapperHelper.wrap(newBase,
        LocaleConfig.getInstance(this).getLocale());
    super.attachBaseContext(localizedContext);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
                                  Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 4 reloads the list: items are cleared first so the callback's results replace
    // rather than add to them.
    if (requestCode == 4) {
      adapter.clearItems();
      dataRegistry.loadApps(this, new ForceStopDataCallback(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_battery_monitor);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    boolean statusBarFlag = !ThemeUtils.isDarkMode(this);
    AppUtils.setStatusBarColor(this, R.color.sys_sec, statusBarFlag);
    toolbar.setTitle(R.string.activity_monitor_title);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
    }
    activityManager = (ActivityManager) getSystemService(
        Context.ACTIVITY_SERVICE);
    listView = (ListView) findViewById(R.id.item_apps);
    emptyLayout = findViewById(R.id.empty_layout);
    selectedCountText = (TextView) findViewById(R.id.item_app_list_name);
    boostButton = findViewById(R.id.bt_booster);
    checkAllImage = (ImageView) findViewById(R.id.check_all_app);
    boostButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        stopSelectedApps(ForceStopActivity.this);
      }
    });
    // Stays hidden until ForceStopDataCallback receives a non-empty list.
    boostButton.setVisibility(View.INVISIBLE);
    checkAllImage.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        ArrayAdapterBase<AppInfoItem> data = adapter;
        AppListAdapter listAdapter = adapter;
        int checkedCount;
        checkedCount = listAdapter.getCheckedCount();
        int adapterCount = listAdapter.getCount();
        // Selects all unless all are already selected, then clears all: with 3 of 5 checked all 5
        // become checked, with 5 of 5 all are cleared.
        boolean checkedAll = checkedCount != adapterCount;
        List<AppInfoItem> items = data.getItems();

        for (AppInfoItem item : items) {
          item.setSelected(checkedAll);
        }

        data.notifyDataSetChanged();
        refreshSelectionUi();
      }
    });
    // The click handlers above read adapter only when clicked, which is after this assignment.
    adapter = new AppListAdapter(this);
    adapter.setSelectionListener(this);
    listView.setAdapter(adapter);
    dataRegistry = AppDataRegistry.getInstance();
    adapter.clearItems();
    dataRegistry.loadApps(this, new ForceStopDataCallback(this));
  }

  @Override
  protected void onDestroy() {
    if (dataRegistry != null) {
      dataRegistry.release();
    }

    super.onDestroy();
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }


  // Random memory estimate derived from the total memory size.
  private int estimateMemory(int appCount) {
    int minSize = 200;
    long maxSize;
    // Integer math: with getTotalRam() / 1024 at 3,000,000 and appCount 10, two thirds is
    // 2,000,000, per app 200,000, which is also the cap of 200 * 1000; avg is 66,666, so the
    // result falls between 66,666 and 199,997.
    long totalMemorySize = (MemoryUtils.getTotalRam() / 1024L) * 2L / 3L;
    maxSize = Math.min(totalMemorySize / appCount, minSize * 1000);
    int avg = (int) (maxSize / 3);
    Random random = new Random();
    return avg + random.nextInt(avg * 2);
  }

  public void onSelectionChanged() {
    refreshSelectionUi();
  }

  /**
   * Check-all shows checked only when the checked count equals the item count, which also holds
   * for an empty list, where 0 equals 0.
   */
  final void refreshSelectionUi() {
    if (adapter != null) {
      boolean checkedAll = adapter.getCheckedCount() == adapter.getCount();
      checkAllImage.setImageResource(
          checkedAll ? R.drawable.monitor_ic_check_green_24dp
              : R.drawable.monitor_ic_uncheck_green_24dp);
      int selectedNumber = adapter.getCheckedCount();
      Resources res = getResources();
      String selectedCountStr = res.getQuantityString(
          R.plurals.selected_app_number, selectedNumber,
          selectedNumber);
      selectedCountText.setText(selectedCountStr);
    }
  }

  /**
   * Returns with no action on an empty list and shows a toast when nothing is checked. setApps
   * must run before ForceStopCleanActivity starts, since the task it launches is built from the
   * apps stored in ForceStopManager.
   */
  static void stopSelectedApps(ForceStopActivity activity) {
    if (activity.adapter == null || activity.adapter.getItems().isEmpty()) {
      return;
    }
    if (activity.adapter.getCheckedCount() == 0) {
      Toast.makeText(activity, R.string.pbt_select_no_item, Toast.LENGTH_SHORT)
          .show();
      return;
    }
    List<AppInfoItem> items = new ArrayList<>();
    try {
      items = activity.adapter.getCheckedItems();
      if (items.isEmpty()) {
        return;
      }
      ForceStopManager.getInstance().setApps(items);
      ForceStopCleanActivity.start(activity, items.size());
      activity.finish();
    } catch (Exception e) {
      e.printStackTrace();
    }
    activity.finish();
  }

  /**
   * Sets the item's status, and its ratio as status divided by (MemoryUtils.getTotalRam() / 1024L), times 100.
   * Any exception is only logged, and the item keeps its earlier values.
   */
  static void loadMemoryUsage(ForceStopActivity activity,
                              AppInfoItem appInfo, int appCount) {
    if (activity.activityManager != null) {
      try {
        Debug.MemoryInfo[] memoryInfoArray = activity.activityManager
            .getProcessMemoryInfo(appInfo.toPidArray());
        // getTotalPss is in kilobytes; the loop adds the values of every pid in toPidArray.
        int totalPss = memoryInfoArray[0].getTotalPss();
        for (int i = 1; i < memoryInfoArray.length; i++) {
          totalPss += memoryInfoArray[i].getTotalPss();
        }
        // Up to API 25 the measured sum is used, with the estimate only when it is zero; on later
        // versions the estimate always replaces it.
        if (Build.VERSION.SDK_INT <= 25) {
          if (totalPss == 0) {
            totalPss = activity.estimateMemory(appCount);
          }
          appInfo.setStatus(totalPss);
          // With totalPss 150,000 and getTotalRam() / 1024 at 3,000,000, the ratio is 150,000 /
          // 3,000,000 * 100 = 5.0.
          float percent = (float) totalPss / (MemoryUtils.getTotalRam() / 1024L)
              * 100.f;
          appInfo.setRatio(percent);
        } else {
          int status = activity.estimateMemory(appCount);
          appInfo.setStatus(status);
          float percent = (float) status
              / (MemoryUtils.getTotalRam() / 1024L) * 100.f;
          appInfo.setRatio(percent);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
