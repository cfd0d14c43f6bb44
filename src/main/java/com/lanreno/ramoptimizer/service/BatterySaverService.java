/*
 * Runs as a sticky foreground service that checks the battery every ten seconds. Below 50 percent,
 * it turns off each feature the user flagged in AppPreferences, then clears that flag so each
 * action fires once per setting. onCreate shows the foreground notification, registers a
 * BootReceiver for boot, power, screen and battery broadcasts, and starts the check loop;
 * onDestroy undoes all three. onStartCommand shows the notification again on each start.
 */
package com.lanreno.ramoptimizer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.service.alarm.BootReceiver;
import com.lanreno.ramoptimizer.utils.PendingIntentUtils;

public class BatterySaverService extends Service {
  /**
   * Kept so onDestroy can unregister the same instance; null means nothing is registered.
   */
  private BroadcastReceiver bootReceiver;
  /**
   * Created in onCreate, so it is bound to the main thread's looper and the battery check runs
   * there.
   */
  private Handler handler;

  /**
   * The task reposts itself at the end of each run, which makes a loop every ten seconds until
   * onDestroy removes it.
   */
  Runnable batteryCheckTask = new Runnable() {
    @Override
    public void run() {
      Context context = getApplicationContext();
      // Registering a null receiver for this sticky broadcast just returns the last battery intent
      // without subscribing.
      Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
      int level = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
      int scale = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
      // Example: level 45 of scale 100 gives 0.45 and then 45, which is under 50; level 120 of
      // scale 255 gives about 0.47, which is cut to 47.
      float percentage = level / (float) scale;
      int myString = (int) (percentage * 100);
      // Below 50% battery, switch off whatever the user asked to manage
      if (myString < 50) {
        if (AppPreferences.getCachedInstance().isManagerBatteryBluetooth()) {
          BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
          if (mBluetoothAdapter != null) {
            mBluetoothAdapter.disable();
            // The flag is cleared only when an adapter exists, so on a device without Bluetooth
            // this branch is tried again on every run.
            AppPreferences.getCachedInstance().setManagerBatteryBluetooth(false);
          }
        }
        if (AppPreferences.getCachedInstance().isManagerBatteryWifi()) {
          try {
            // From API 29 apps cannot switch Wi-Fi directly, so the system panel is opened
            // instead, and the flag is cleared whatever the user then does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
              panelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              context.startActivity(panelIntent);
              AppPreferences.getCachedInstance().setManagerBatteryWifi(false);
            } else {
              WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
              if (wifiManager != null) {
                wifiManager.setWifiEnabled(false);
                AppPreferences.getCachedInstance().setManagerBatteryWifi(false);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        if (AppPreferences.getCachedInstance().isManagerBatterySync()) {
          ContentResolver.setMasterSyncAutomatically(false);
          AppPreferences.getCachedInstance().setManagerBatterySync(false);
        }

        if (AppPreferences.getCachedInstance().isManagerBatteryScreenOff()) {
          // 300000 ms is five minutes.
          Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300000);
          AppPreferences.getCachedInstance().setManagerBatteryScreenOff(false);
        }
        if (AppPreferences.getCachedInstance().isManagerBatteryRingerMode()) {
          AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
          if (audio != null) {
            // Vibrate mode silences the ringer but keeps vibration.
            audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            AppPreferences.getCachedInstance().setManagerBatteryRingerMode(false);
          }
        }
      }
      // Reached on every run, whatever the battery level, so the next check always follows 10000
      // ms later.
      handler.postDelayed(this, 10000);
    }
  };

  /**
   * On Android 8 and later the channel is created first, because a notification needs an existing
   * channel there. The notification opens MainActivity and makes the service foreground with id
   * 666888; that id is reused, so repeated calls update the one notification.
   */
  private void startForegroundNotification() {
    try {
      NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (notificationManager != null) {
          NotificationChannel notificationChannel = new NotificationChannel("PHONE-CLEANER 01", "LanreNo", NotificationManager.IMPORTANCE_LOW);
          notificationManager.createNotificationChannel(notificationChannel);
        }
      }
      final Intent i = new Intent(this, MainActivity.class);
      PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntentUtils.flags());
      String title = getString(R.string.notification_app_running);
      String content = getString(R.string.nofitication_touch_to_open_app);
      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "PHONE-CLEANER 01");
      notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
      notificationBuilder.setContentTitle(title);
      notificationBuilder.setContentText(content);
      notificationBuilder.setSmallIcon(R.drawable.m6);
      notificationBuilder.setContentIntent(pi);
      // Priority counts only before Android 8; from then on the channel's importance decides.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
      } else {
        notificationBuilder.setPriority(Notification.PRIORITY_LOW);
      }
      Notification notification = notificationBuilder.build();
      startForeground(666888, notification);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    startForegroundNotification();
    // The receiver is registered once, while none is set
    if (bootReceiver == null) {
      try {
        final IntentFilter theFilter = new IntentFilter();
        theFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        theFilter.addAction("android.intent.action.QUICKBOOT_POWERON");
        theFilter.addAction(Intent.ACTION_LOCKED_BOOT_COMPLETED);
        theFilter.addAction(Intent.ACTION_USER_PRESENT);
        theFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        theFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        theFilter.addAction(Intent.ACTION_BATTERY_LOW);
        theFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        theFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        theFilter.addAction(Intent.ACTION_SCREEN_ON);
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);
        theFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        theFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        theFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        theFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        theFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        this.bootReceiver = new BootReceiver();
        registerReceiver(this.bootReceiver, theFilter);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    try {
      handler = new Handler();
      // The first battery check runs ten seconds after creation.
      handler.postDelayed(batteryCheckTask, 10000);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    stopForeground(true);
    if (handler != null) {
      // Removing the pending task stops the loop, so it no longer runs against the destroyed
      // service.
      handler.removeCallbacks(batteryCheckTask);
    }
    if (this.bootReceiver != null) {
      this.unregisterReceiver(this.bootReceiver);
    }
    this.bootReceiver = null;
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    // The service is only started, never bound.
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    startForegroundNotification();
    // START_STICKY asks the system to recreate the service after it is killed, which runs onCreate
    // again and restarts the loop.
    return START_STICKY;
  }

}
