/*
 * Main screen hosting home, toolkit and menu tabs under a bottom navigation bar. initViews sets up
 * the permission helper, tab fragments, navigation, sale status, update check and connectivity
 * receiver, in that order. It then opens any function named by the launching intent. All three
 * fragments stay attached and are switched by show and hide, so each keeps its state. Permission
 * results go to the home tab, EventBus events open the result screen or recreate the activity, and
 * back returns to home before a double-press exit.
 */
package com.lanreno.ramoptimizer.feature.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanreno.ramoptimizer.MainApplication;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.customdashboard.DashBoardFunctions;
import com.lanreno.ramoptimizer.feature.menu.MenuFragment;
import com.lanreno.ramoptimizer.feature.menu.theme.ThemeChangedEvent;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.feature.update.AppUpdateHelper;
import com.lanreno.ramoptimizer.service.alarm.appsuggest.AlarmScheduler;
import com.lanreno.ramoptimizer.utils.PermissionHelper;

import java.util.Arrays;
import java.util.List;

import np.dcc.protect.EntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseActivity3;
import unnamed.CleanFinishedEvent;
import unnamed.MainBinding;
import unnamed.NetworkChangeReceiver;
import unnamed.SaleManager;
import unnamed.ToolkitFragment;

public class MainActivity extends BaseActivity3<MainBinding>
    implements PermissionHelper.PermissionCallback {

  public static final String EXTRA_TYPE_RESULT = "extra_type_result";
  /**
   * Index into fragments of the tab shown first; 0 is the home tab.
   */
  public static final int initialTab;
  /**
   * Set in initViews and cleared in onDestroy only while it still points at this activity, so a
   * newer instance that already replaced it is not wiped.
   */
  private static MainActivity instance;
  private final AppPreferences appPref = AppPreferences.getInstance(MainApplication.context);
  /**
   * Created in checkUpdate before the callback is registered; AppUpdateCallback reads it when a
   * newer version is found.
   */
  AppUpdateHelper supportInAppUpdate;
  private HomeFragment homeFragment;
  private MenuFragment menuFragment;
  private ToolkitFragment toolkitFragment;
  /**
   * True for two seconds after the first back press on the home tab.
   */
  private boolean doubleBackToExitPressedOnce = false;
  /**
   * Holds the delayed reset for the double-back exit; onDestroy empties its queue.
   */
  private final Handler handler = new Handler();
  private List<Fragment> fragments;
  private FragmentManager fragmentManager;
  private NetworkChangeReceiver receiverInternet;

  private PermissionHelper permissionUtils;

  static {
    initialTab = 0;
    EntryPoint.stub(20);
  }

  /**
   * Adds each fragment to the container, one transaction each. commitNow applies each one at once,
   * so showFragment can hide and show them straight after. Does nothing until initFragments has
   * set both fields.
   */
  public void attachFragments() {
    if (fragments != null && fragmentManager != null) {
      for (Fragment fragment : fragments) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.container, fragment);
        ft.commitNow();
      }
    }
  }

  public void resetDoubleBackExit() {
    doubleBackToExitPressedOnce = false;
  }

  /**
   * Asks for all-files access every time; onRequestPermissionIfNeededClick asks only when the
   * helper reports it is needed.
   */
  public void onRequestPermissionClick(View view) {
    permissionUtils.requestAllFilesAccess(MainActivity.this);
  }

  @Override protected MainBinding getBinding() {
    return MainBinding.inflate(getLayoutInflater());
  }

  /**
   * True until the preference records that the auto-start request was made.
   */
  private boolean canRequestAutoStartPermission() {
    return !appPref.isRequestAutoStartPermission();
  }

  private void checkUpdate() {
    supportInAppUpdate = new AppUpdateHelper(this, binding.getRoot());
    supportInAppUpdate.initUpdateManager();
    supportInAppUpdate.addCallbacks(new AppUpdateCallback(this));
  }

  public static MainActivity getInstance() {
    return instance;
  }

  /**
   * Sets the weekly suggestion alarms, then opens the screen that a notification or an alert
   * asked for in extra_type_result.
   */
  private void initAlarm(Intent intent) {
    AlarmScheduler.scheduleDefaultAlarms(this);
    if (intent == null) {
      return;
    }
    // The extra is removed once read, so the function opens once per intent even if the same
    // intent is read again, for example through getIntent after recreate().
    ResultType resultType = (ResultType) intent.getSerializableExtra(EXTRA_TYPE_RESULT);
    if (resultType != null) {
      intent.removeExtra(EXTRA_TYPE_RESULT);
      DashBoardFunctions.openFunction(this, resultType);
    }
  }

  /**
   * Fragments in the container left from an earlier instance, such as those restored by the
   * fragment manager after recreation, are removed first. Without that, new tabs would stack on
   * top of old ones. Three fresh tabs are then created, attached and the initial one shown.
   */
  private void initFragments() {
    fragmentManager = getSupportFragmentManager();
    FragmentTransaction cleanup = fragmentManager.beginTransaction();
    for (Fragment old : fragmentManager.getFragments()) {
      if (old.getId() == R.id.container) {
        cleanup.remove(old);
      }
    }
    cleanup.commitNow();
    homeFragment = new HomeFragment();
    toolkitFragment = new ToolkitFragment();
    menuFragment = new MenuFragment();
    // This order sets the indexes used by initialTab: 0 is home, 1 toolkit, 2 menu.
    fragments = Arrays.asList(homeFragment, toolkitFragment, menuFragment);
    attachFragments();
    showFragment(fragments.get(initialTab));
  }

  private void initNavBottom() {
    binding.bottomNavigation.setOnItemSelectedListener(this::onNavigationItemSelected);
  }

  private void initSale() {
    SaleManager.getInstance().getSaleStatus();
  }

  private void initView() {
    permissionUtils = new PermissionHelper();
    permissionUtils.setCallback(this);
  }

  /**
   * NEW_TASK allows starting from a non-activity context; CLEAR_TOP removes any activities above
   * an existing MainActivity in its task.
   */
  public static void open(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  /**
   * Same as open, plus the result type that initAlarm reads to open a function.
   */
  public static void open(Context context, ResultType resultType) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra(EXTRA_TYPE_RESULT, resultType);
    context.startActivity(intent);
  }

  /**
   * Order matters: initView creates permissionUtils, which the permission callbacks use, and
   * initFragments creates the tabs before navigation can switch between them.
   */
  private void prepareForRunning() {
    initView();
    initFragments();
    initNavBottom();
    initSale();
    checkUpdate();
    updateVirusDataSet();
  }

  private void requestPermission() {
    if (permissionUtils.needsPermissionRequest(this)) {
      permissionUtils.requestAllFilesAccess(this);
    }
  }

  /** Hides every tab but the given one. */
  private void showFragment(Fragment fragment) {
    // Walks every tab, so after the commit only the given one is visible; a fragment outside the
    // list leaves all hidden.
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    for (Fragment item : fragments) {
      if (item == fragment) {
        transaction.show(item);
      } else {
        transaction.hide(item);
      }
    }
    transaction.commitNow();
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    instance = this;
    prepareForRunning();
    initAlarm(getIntent());
  }

  /** Bottom navigation: switches to the tab of the chosen item and tells the tabs which one shows. */
  public boolean onNavigationItemSelected(MenuItem item) {
    int id = item.getItemId();
    Fragment fragment;
    if (id == R.id.nav_home) {
      fragment = homeFragment;
    } else if (id == R.id.nav_toolkit) {
      fragment = toolkitFragment;
    } else if (id == R.id.nav_menu) {
      fragment = menuFragment;
    } else {
      // Returning false for an unknown ID tells the navigation bar not to mark the item selected.
      return false;
    }
    showFragment(fragment);
    // Posted after the switch, so subscribers see the new tab already shown.
    EventBus.getDefault().post(new FragmentSelectedEvent(fragment));
    return true;
  }

  /** Storage-permission request from the screen. */
  public void onRequestPermissionIfNeededClick(View view) {
    requestPermission();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onAllow() {
    // Forwarded to the home tab; homeFragment is non-null once initFragments has run.
    homeFragment.onAllow();
  }

  @Override public void onAskAgain() {
    homeFragment.onAskAgain();
  }

  /** Back goes to the Home tab first; on Home a second press within two seconds exits. */
  @Override public void onBackPressed() {
    if (homeFragment != null && homeFragment.isHidden()) {
      // Selecting the item runs onNavigationItemSelected, so the switch and FragmentSelectedEvent
      // happen as for a tap.
      binding.bottomNavigation.setSelectedItemId(R.id.nav_home);
      return;
    }
    if (doubleBackToExitPressedOnce) {
      super.onBackPressed();
      return;
    }
    doubleBackToExitPressedOnce = true;
    Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
    // Example: a press at t=0 shows the toast. A press before t=2000 ms exits; a later press
    // counts as a first press again.
    handler.postDelayed(this::resetDoubleBackExit, 2000);
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override public void onDenied() {
    homeFragment.onDenied();
  }

  @Override protected void onDestroy() {
    // Drops the pending reset, so the handler no longer holds the destroyed activity.
    handler.removeCallbacksAndMessages(null);
    if (receiverInternet != null) {
      unregisterReceiver(receiverInternet);
      // Cleared so a later updateVirusDataSet call can register again.
      receiverInternet = null;
    }
    if (instance == this) {
      instance = null;
    }
    super.onDestroy();
  }

  /** A force-stop run ended: shows how many apps it stopped. */
  @Subscribe public void onForceStopSuccessEvent(CleanFinishedEvent event) {
    ResultActivity.start(this, getString(R.string.battery_saver_success),
        String.valueOf(event.getCount()), ResultType.BATTERY, false);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes later getIntent calls return the new intent; its result type is then handled
    // as on a fresh start.
    setIntent(intent);
    initAlarm(intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onRefreshAfterConfigChanged(ThemeChangedEvent event) {
    // Rebuilds the activity so the new theme applies; initFragments then removes the restored tabs
    // before adding new ones.
    recreate();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarded to the helper, which was given this activity as its callback in initView.
    permissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

  @Override protected void onResume() {
    super.onResume();
    // Read by the weekly "not opened for 3 days" suggestion.
    appPref.setLastTimeUsingApp(System.currentTimeMillis());
  }

  @Override protected void onStop() {
    super.onStop();
  }

  /** Watches connectivity; each time the network comes up the virus database checks for an update. */
  public void updateVirusDataSet() {
    // Guard against registering a second receiver when called again.
    if (receiverInternet != null) {
      return;
    }
    receiverInternet = new NetworkChangeReceiver().setListener(new NetworkConnectListener(this));
    registerReceiver(receiverInternet, new android.content.IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
  }

  @Override protected boolean useEventBus() {
    return true;
  }
}
