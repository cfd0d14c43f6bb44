/*
 * Shows progress of a force-stop run. On a fresh start onCreate adds a PowerBoostCleanView as an
 * overlay window, registers cleanListener with the ForceStopManager singleton and starts the task
 * 500 ms later; the listener counts stopped apps and their memory. When the run ends, a finish
 * helper unregisters the listener, schedules the overlay's removal, posts a CleanFinishedEvent
 * with the stopped count on EventBus and closes the activity. Counters survive recreation through
 * saved state, and onDestroy cancels the task unless a configuration change is under way.
 */
package com.zaldevel.batterymonitor;

import androidx.appcompat.app.AppCompatDelegate;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.ThemeUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppInfoItem;
import unnamed.CleanFinishedEvent;
import unnamed.ContextWrapperHelper;
import unnamed.LocaleConfig;

public class ForceStopCleanActivity extends AppCompatActivity {

  private PowerBoostCleanView overlayView;
  private ForceStopManager forceStopManager;
  private int totalAppsToBoost;
  private int stoppedAppCount;
  /**
   * Sum of getStatus over stopped apps; saved and restored with the counter across recreation.
   */
  private long freedMemory;

  boolean finishing = false;
  /**
   * Its callbacks arrive on the main thread, since ForceStopTask posts them to the main looper and
   * ForceStopManager forwards them unchanged.
   */
  private ForceStopListener cleanListener = new ForceStopListener() {

    @Override
    public void onAppStopped(AppInfoItem app) {
      // The task posts this before opening each app's settings, so an app whose stop is then
      // interrupted is still counted.
      stoppedAppCount = stoppedAppCount + 1;
      freedMemory += app.getStatus();
    }

    @Override
    public void onTaskInterrupted() {
      if (finishing) {
        return;
      }
      // More than one counted app takes the result path; zero or one, e.g. an interrupt during the
      // first app, takes the other.
      if (stoppedAppCount > 1) {
        finishWithResult(ForceStopCleanActivity.this);
      }
      else {
        finishWithoutResult(ForceStopCleanActivity.this);
      }
    }

    @Override
    public void onTaskFinished() {
      if (finishing) {
        return;
      }

      finishWithResult(ForceStopCleanActivity.this);
    }
  };

  static {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  /**
   * The listener is removed first so no further callback reaches this activity; the overlay is
   * removed 700 ms later on this thread's looper, after finish() has been called.
   */
  static void finishWithoutResult(ForceStopCleanActivity forceStopCleanActivity) {
    forceStopCleanActivity.forceStopManager
        .removeListener(forceStopCleanActivity.cleanListener);
    new Handler()
        .postDelayed(new OverlayDismissDelayTask(forceStopCleanActivity), 700);
    EventBus.getDefault().post(new CleanFinishedEvent(forceStopCleanActivity.stoppedAppCount));
    forceStopCleanActivity.finish();
  }

  static void finishWithResult(ForceStopCleanActivity forceStopCleanActivity) {
    forceStopCleanActivity.forceStopManager
        .removeListener(forceStopCleanActivity.cleanListener);
    new Handler()
        .postDelayed(new OverlayDismissTask(forceStopCleanActivity), 700);
    EventBus.getDefault().post(new CleanFinishedEvent(forceStopCleanActivity.stoppedAppCount));
    forceStopCleanActivity.finish();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    Context localizedContext = ContextWrapperHelper.wrap(newBase,
        LocaleConfig.getInstance(this).getLocale());
    super.attachBaseContext(localizedContext);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_battery_force_clean);

    Bundle intentObject = getIntent().getExtras();
    if (intentObject != null) {
      // Bundle.getInt gives 0 when the extra is absent, and 0 also stays when there are no extras
      // at all.
      totalAppsToBoost = intentObject.getInt("total_apps_to_boost");
    }

    boolean statusBarFlag = !ThemeUtils.isDarkMode(this);
    AppUtils.setStatusBarColor(this, R.color.sys_sec, statusBarFlag);
    overlayView = new PowerBoostCleanView(this);
    overlayView.setTotalAppCount(totalAppsToBoost);
    overlayView
        .setStopListener(new CleanProgressListener(this));
    forceStopManager = ForceStopManager.getInstance();
    // Only a fresh start adds the overlay and starts the task. After recreation, the counters are
    // restored and the running task is listened to again, not restarted.
    if (savedInstanceState == null) {
      dismissOverlay();
      // Before Android O TYPE_TOAST is used; from O on, apps must use TYPE_APPLICATION_OVERLAY for
      // overlay windows.
      int layoutParamsType = WindowManager.LayoutParams.TYPE_TOAST;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        layoutParamsType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
      }
      try {
        // The window dims what is behind it and takes no focus; touches outside it pass to windows
        // below and are reported to it.
        int layoutParamsFlag = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        WindowManager.LayoutParams overlayViewLayoutParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT, layoutParamsType,
            layoutParamsFlag, PixelFormat.OPAQUE);
        overlayViewLayoutParams.gravity = 49;
        WindowManager windowManager = (WindowManager) getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
          dismissOverlay();
          // Any failure to add the window is printed, and the listener and task below are still
          // set up.
          windowManager.addView(overlayView, overlayViewLayoutParams);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      forceStopManager.addListener(cleanListener);
      // The task starts 500 ms after the overlay is added, on the worker thread ForceStopManager
      // creates.
      new Handler().postDelayed(new Runnable() {

        @Override
        public void run() {
          forceStopManager
              .startTask(ForceStopCleanActivity.this);
        }
      }, 500);
    }
    else {
      // Keys match onSaveInstanceState; the recreated overlay view is never added as a window in
      // this branch.
      stoppedAppCount = savedInstanceState.getInt("stopped_app_count");
      freedMemory = savedInstanceState.getLong("state_mb_freed");
      overlayView.clearStopListener();
      forceStopManager.addListener(cleanListener);
    }
  }

  @Override
  protected void onDestroy() {
    overlayView.clearStopListener();
    forceStopManager.removeListener(cleanListener);
    // cancel() interrupts the worker through shutdownNow. The listener is removed just before, so
    // the interrupt callback no longer reaches this activity. A configuration change keeps the task
    // running for the recreated screen.
    if (!isChangingConfigurations()) {
      forceStopManager.cancel();
    }
    cleanListener = null;
    dismissOverlay();
    super.onDestroy();
  }

  /**
   * Passes totalApps under the key onCreate reads, opens without animation and finishes the
   * calling activity.
   */
  public static void start(AppCompatActivity activity, int totalApps) {
    Bundle bundle = new Bundle();
    bundle.putInt("total_apps_to_boost", totalApps);
    Intent intent = new Intent(activity, ForceStopCleanActivity.class);
    intent.putExtras(bundle);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    activity.startActivity(intent);
    activity.finish();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putInt("stopped_app_count", stoppedAppCount);
    outState.putLong("state_mb_freed", freedMemory);
    super.onSaveInstanceState(outState);
  }

  /**
   * Removes the window only while the view is attached, so repeated calls from the delayed tasks
   * and onDestroy remove it at most once; errors are printed.
   */
  final void dismissOverlay() {
    try {
      if (overlayView != null
          && ViewCompat.isAttachedToWindow(overlayView)) {
        WindowManager windowManager = (WindowManager) getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
          windowManager.removeView(overlayView);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
