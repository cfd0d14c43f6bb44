/*
 * Launches the first resolvable entry from a fixed list of component intents that point at device
 * makers' system settings screens, which by their class names cover auto-start, background launch,
 * battery and floating-window lists. It also checks whether a given service class appears among
 * the running services. Both helpers are static and share only the intent list.
 */
package com.lanreno.ramoptimizer.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

import unnamed.StringBuilders;

public class AutoStartUtils {

  public static final int DEFAULT_FLAGS = 0;
  /**
   * Order decides priority: for a package with several entries, earlier class names are tried
   * first. Each entry is built by StringBuilders.withComponent from a package, a class name and a
   * base Intent. A few base intents carry an action, and the last entry also gets a data URI. The
   * list is built once, when the class loads.
   */
  private static List<Intent> autoStartIntents =
    Arrays.asList(
      StringBuilders.withComponent("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity", new Intent()),
      StringBuilders.withComponent("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", new Intent()),
      StringBuilders.withComponent("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity", new Intent()),
      StringBuilders.withComponent("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity", new Intent()),
      StringBuilders.withComponent("com.miui.securitycenter", "com.miui.powercenter.PowerSettings", new Intent()),
      StringBuilders.withComponent("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity", new Intent()),
      StringBuilders.withComponent("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity", new Intent()),
      StringBuilders.withComponent("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity", new Intent()),
      StringBuilders.withComponent("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity", new Intent()),
      StringBuilders.withComponent("com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity", new Intent("action.coloros.safecenter.FloatWindowListActivity")),
      StringBuilders.withComponent("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity", new Intent("com.coloros.safecenter")),
      StringBuilders.withComponent("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity", new Intent()),
      StringBuilders.withComponent("com.oppo.safe", "com.oppo.safe.permission.floatwindow.FloatWindowListActivity", new Intent(Intent.ACTION_MAIN)),
      StringBuilders.withComponent("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity", new Intent()),
      StringBuilders.withComponent("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerSaverModeActivity", new Intent()),
      StringBuilders.withComponent("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity", new Intent()),
      StringBuilders.withComponent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity", new Intent()),
      StringBuilders.withComponent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager", new Intent()),
      StringBuilders.withComponent("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity", new Intent()),
      StringBuilders.withComponent("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity", new Intent()),
      StringBuilders.withComponent("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity", new Intent()),
      StringBuilders.withComponent("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity", new Intent()),
      StringBuilders.withComponent("com.htc.pitroad", "com.htc.pitroad.landingpage.activity.LandingPageActivity", new Intent()),
      StringBuilders.withComponent("com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity", new Intent()),
      StringBuilders.withComponent("com.transsion.phonemanager", "com.itel.autobootmanager.activity.AutoBootMgrActivity", new Intent()),
      StringBuilders.withComponent("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity", new Intent()).setData(Uri.parse("mobilemanager://function/entry/AutoStart"))
    );

  /**
   * Walks every running service the system reports, asking for up to Integer.MAX_VALUE entries,
   * and matches by fully qualified class name. Since API 26, getRunningServices lists only the
   * caller's own services, which still covers checking this app's services.
   */
  public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (manager == null) {
      return false;
    }
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClass.getName().equals(service.service.getClassName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Tries each intent in list order and starts only one that resolves to an activity under
   * MATCH_DEFAULT_ONLY, returning true at the first launch. An exception for one entry is printed
   * and the loop moves on. False means no entry resolved or every entry that resolved threw.
   */
  public static boolean startAutoStartSettings(Context context) {
    final PackageManager packageManager = context.getPackageManager();
    for (Intent intent : autoStartIntents) {
      try {
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (activities.size() > 0) {
          context.startActivity(intent);
          return true;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }
}
