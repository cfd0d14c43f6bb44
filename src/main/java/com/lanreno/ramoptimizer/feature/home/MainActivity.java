package com.lanreno.ramoptimizer.feature.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanreno.ramoptimizer.MainApplication;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.menu.MenuFragment;
import com.lanreno.ramoptimizer.feature.menu.theme.ThemeChangedEvent;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.feature.update.AppUpdateHelper;
import com.lanreno.ramoptimizer.utils.PermissionUtils;

import java.util.List;

import np.dcc.protect.EntryPoint;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseActivity3;
import unnamed.CleanFinishedEvent;
import unnamed.MainBinding;
import unnamed.NetworkChangeReceiver;
import unnamed.ToolkitFragment;

public class MainActivity extends BaseActivity3<MainBinding>
    implements PermissionUtils.PermissionCallback {

  public static final int initialTab;
  private static MainActivity instance;
  private final AppPreferences appPref = AppPreferences.getInstance(MainApplication.context);
  AppUpdateHelper supportInAppUpdate;
  private HomeFragment homeFragment;
  private MenuFragment menuFragment;
  private ToolkitFragment toolkitFragment;
  private boolean doubleBackToExitPressedOnce = false;
  private final Handler handler = new Handler();
  private List<Fragment> fragments;
  private FragmentManager fragmentManager;
  private NetworkChangeReceiver receiverInternet;

  private PermissionUtils permissionUtils;

  static {
    initialTab = 0;
    EntryPoint.stub(20);
  }

  public void attachFragments() {
    if (fragments != null && fragmentManager != null) {
      for (Fragment fragment : fragments) {
        FragmentTransaction ft = fragmentManager.h();
        ft.b(R.id.container, fragment);
        ft.g();
      }
    }
  }

  public void resetDoubleBackExit() {
    doubleBackToExitPressedOnce = false;
  }

  public void onRequestPermissionClick(View view) {
    permissionUtils.requestAllFilesAccess(MainActivity.this);
  }

  @Override protected MainBinding getBinding() {
    return MainBinding.inflate(getLayoutInflater());
  }

  // The bodies of the following methods are supplied by the protected native library.

  private native boolean canRequestAutoStartPermission();

  private native void checkUpdate();

  public static native MainActivity getInstance();

  private native void initAlarm(Intent intent);

  private native void initFragments();

  private native void initNavBottom();

  private native void initSale();

  private native void initView();

  public static native void open(Context context);

  public static native void open(Context context, ResultType resultType);

  private native void prepareForRunning();

  private native void requestPermission();

  private native void showFragment(Fragment fragment);

  @Override protected native void initViews(Bundle savedInstanceState);

  public native boolean j(MenuItem item);

  public native void m(View view);

  @Override protected native void onActivityResult(int requestCode, int resultCode, Intent data);

  @Override public native void onAllow();

  @Override public native void onAskAgain();

  @Override public native void onBackPressed();

  @Override public native void onConfigurationChanged(Configuration newConfig);

  @Override public native void onDenied();

  @Override protected native void onDestroy();

  @Subscribe public native void onForceStopSuccessEvent(CleanFinishedEvent event);

  @Override protected native void onNewIntent(Intent intent);

  @Subscribe(threadMode = ThreadMode.MAIN) public native void onRefreshAfterConfigChanged(ThemeChangedEvent event);

  @Override
  public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

  @Override protected native void onResume();

  @Override protected native void onStop();

  public native void updateVirusDataSet();

  @Override protected native boolean useEventBus();
}
