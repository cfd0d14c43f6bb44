/*
 * Static helpers used across the app: they style the status bar, read package and storage facts,
 * test network state, open store, share and settings screens, animate views and build modal
 * dialogs. The class keeps no fields; the only state lives in the scroll listener built by
 * bindScrollFadeAnimation, which holds its running animator and a handler between callbacks. The
 * dialog helpers attach listener classes from the same package to their buttons.
 * showRateDialogOnce relies on the session and rated flags kept in AppPreferences.
 */
package com.lanreno.ramoptimizer.utils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.rate.RatingPopupDialog;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

@SuppressLint("ObsoleteSdkInt")
public class AppUtils {
  public static void setStatusBarColor(Activity activity, @ColorRes int color, boolean setItemDark) {
    final int sdk = Build.VERSION.SDK_INT;
    Window window = activity.getWindow();
    // Clearing the translucent flag and adding the bar-background flag lets setStatusBarColor take
    // effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(ContextCompat.getColor(activity, color));
    View decor = window.getDecorView();
    // setSystemUiVisibility replaces all system UI flags. On API 23+ with setItemDark the bar gets
    // dark icons; any other case resets to the plain visible state, which also drops a light flag
    // set earlier.
    if (setItemDark && sdk >= Build.VERSION_CODES.M) {
      decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    } else {
      window.peekDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
  }

  /**
   * Looks up the label the package manager shows for this app. Any failure is printed and an empty
   * string is returned.
   */
  public static String getAppName(Context context) {
    String packageName = "";
    try {
      final PackageManager pm = context.getPackageManager();
      packageName = pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)).toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return packageName;
  }

  /**
   * Returns this package's versionName, or "1.0.0" if the lookup throws.
   */
  public static String getAppVersion(Context context) {
    try {
      final PackageManager packageManager = context.getPackageManager();
      return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "1.0.0";
  }

  /**
   * Free bytes on the partition that holds the data directory. getFreeBytes also counts blocks
   * reserved from ordinary apps, so it can exceed what the app may actually write.
   */
  public static long getDataFreeBytes() {
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    return statFs.getFreeBytes();
  }

  /**
   * Total size in bytes of the same data partition.
   */
  public static long getDataTotalBytes() {
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    return statFs.getTotalBytes();
  }

  /**
   * Reads a raw resource as UTF-8 text, 1024 chars at a time, into a StringWriter. A null context
   * gives null, and an IOException during the read returns whatever text was read so far.
   */
  public static String readRawResource(final Context context, final int id) {
    if (context == null) {
      return null;
    }
    final InputStream inputStream = context.getResources().openRawResource(id);
    final Writer writer = new StringWriter();
    final char[] buffer = new char[1024];
    try {
      final Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
      int n;
      while ((n = reader.read(buffer)) != -1) {
        writer.write(buffer, 0, n);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // The stream is closed here whether or not reading failed.
      try {
        inputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return writer.toString();
  }

  /**
   * Fades targetView out whenever the list starts moving and back in half a second after it
   * settles. Each fade lasts 200 ms.
   */
  public static void bindScrollFadeAnimation(RecyclerView recyclerView, final View targetView) {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      private ViewAnimator animator;
      private Handler handler;

      public void setupFadeAnimation(AnimationBuilder viewAnimator, final View targetView) {
        animator = viewAnimator
          .property("alpha", .0f, .25f, .5f, .75f, 1.f)
          .onStart(new ViewShowListener(targetView))
          .start();
      }

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (targetView == null) {
          return;
        }
        // Each state change cancels the running fade and drops any queued fade-in, so two
        // animations never compete. For example, a scroll that resumes within 500 ms removes the
        // pending fade-in before it runs.
        if (animator != null) {
          animator.cancel();
        }
        // The handler is made lazily on the first callback and is bound to the thread that
        // delivers scroll events.
        if (handler == null) {
          handler = new Handler();
        }
        handler.removeCallbacksAndMessages(null);
        final AnimationBuilder viewAnimator = ViewAnimator.animate(targetView).duration(200L);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE. Dragging and settling both take the fade-out
        // branch.
        if (newState == 0) { // 停止
          handler.postDelayed(() -> setupFadeAnimation(viewAnimator, targetView), 500);
        } else {
          if (targetView.getVisibility() == View.GONE) {
            return; // already hidden
          }
          animator = viewAnimator
              .property("alpha", 1f, .75f, .5f, .25f, .0f)
              .onStop(new ViewHideListener(targetView))
              .start();
        }
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  /**
   * True only when the package has a launch intent, so an installed package without a launcher
   * activity counts as absent.
   */
  public static boolean isAppInstalled(String packageName, Context context) {
    try {
      final Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
      return intent != null;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * @noinspection MissingPermission
   */
  public static boolean isNetworkConnected(Context context) {
    // Reports whether the active network is connected. A missing service or no active network
    // gives false.
    final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    final NetworkInfo networkInfo = connectivityManager != null ?
            connectivityManager.getActiveNetworkInfo() : null;
    return networkInfo != null && networkInfo.isConnected();
  }

  /**
   * @noinspection MissingPermission
   */
  public static boolean isInternetAvailable(Context context) {
    // Performs the same check as isNetworkConnected. It tells only that the active network is
    // connected, not that traffic actually reaches the internet.
    final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    final NetworkInfo networkInfo = connectivityManager != null ?
            connectivityManager.getActiveNetworkInfo() : null;
    return networkInfo != null && networkInfo.isConnected();
  }

  public static boolean isDarkMode(Activity activity) {
    // Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES, so an
    // undefined night mode counts as not dark.
    int nightModeFlags =
            activity.getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK;
    return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
  }

  /**
   * @noinspection deprecation
   */
  public static boolean isWifiConnected(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (manager == null) {
      return false;
    }
    // Queries the Wi-Fi network only. A connection that is still being set up already counts as
    // connected.
    final NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    if (networkInfo == null) {
      return false;
    }
    return networkInfo.isConnectedOrConnecting();
  }

  /**
   * Opens this app's store listing through the market: scheme. If no app handles that scheme it
   * opens the web listing instead, and an empty package name does nothing.
   */
  public static void openMarketPage(Context context) {
    final String packageName = context.getPackageName();
    if (TextUtils.isEmpty(packageName)) {
      return;
    }
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    } catch (ActivityNotFoundException e) {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
  }

  public static void openAppOrStore(Context context, String packageName) {
    final PackageManager pm = context.getPackageManager();
    // With a launch intent, the app is started in a new task, which is needed when context is not
    // an Activity. Otherwise its store listing opens with a fixed referrer query appended.
    final Intent launchInnerApp = pm.getLaunchIntentForPackage(packageName);

    if (null != launchInnerApp) {
      launchInnerApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(launchInnerApp);
      // Launches are logged with an E_ prefix and store visits with an O_ prefix, each followed by
      // the package name. The web fallback logs nothing.
      EventTracker.getInstance().logEvent("E_" + packageName);
    } else {
      try {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName + "&referrer=utm_source%3Dinapp%26utm_medium%3Dcp%26utm_term%3Dcleaner%252Btran%26utm_content%3Dinapp%26utm_campaign%3Dacleaner")));
        EventTracker.getInstance().logEvent("O_" + packageName);
      } catch (ActivityNotFoundException e) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + "&referrer=utm_source%3Dinapp%26utm_medium%3Dcp%26utm_term%3Dcleaner%252Btran%26utm_content%3Dinapp%26utm_campaign%3Dacleaner")));
      }
    }
  }

  public static int dpToPx(Context context, int dp) {
    // Converts using the display density and rounds to the nearest pixel. At density 1.5, 15 dp
    // gives 22.5, which rounds to 23 px.
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
  }

  public static void animateProgress(ProgressBar progressBar, int progress, int duration) {
    // Animates from the bar's current progress to progress * 100, so 42 animates towards 4200.
    // setAutoCancel stops any earlier animator on the same bar and property when this one starts,
    // and the decelerate interpolator slows the bar near its target.
    ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress * 100);
    animation.setDuration(duration);
    animation.setAutoCancel(true);
    animation.setInterpolator(new DecelerateInterpolator());
    animation.start();
  }

  public static void shareText(Context context, String sharebody) {
    final Intent send = new Intent();
    send.setAction(Intent.ACTION_SEND);
    send.putExtra(Intent.EXTRA_TEXT, sharebody);
    send.setType("text/plain");
    // Wrapping the intent in a chooser shows the app picker, titled by share_send_to, every time
    // rather than going straight to a default handler.
    context.startActivity(Intent.createChooser(send, context.getResources().getText(R.string.share_send_to)));
  }

  /**
   * Offers the file to other apps through the FileProvider URI, with read access granted.
   */
  public static void shareFile(Context context, String path) {
    final Intent send = new Intent(Intent.ACTION_SEND);
    send.putExtra(Intent.EXTRA_STREAM, unnamed.StorageUtils.toUri(context, path));
    String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(path);
    String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
    send.setType(type != null ? type : "*/*");
    // Without the read grant, the receiving app could not open the content URI.
    send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    context.startActivity(Intent.createChooser(send, context.getResources().getText(R.string.share_send_to)));
  }

  public static void showPermissionGrantDialog(Activity activity, boolean onlyEnableUsageAccess, View.OnClickListener listener) {
    final View content = View.inflate(activity, R.layout.cm, null);
    final TextView title = (TextView) content.findViewById(R.id.tv_title);
    // onlyEnableUsageAccess picks which of two title strings is shown.
    title.setText(onlyEnableUsageAccess ? R.string.content_permission_grand : R.string.content_data_usage_permission_grant);
    // Neither back nor an outside touch closes the dialog, so the positive button is the only
    // control wired here. Its listener receives both the caller's listener and the dialog.
    final AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.m).setView(content).setCancelable(false).create();
    alertDialog.show();
    alertDialog.setCanceledOnTouchOutside(false);
    View buttonPositive = content.findViewById(R.id.buttonPositive);
    buttonPositive.setOnClickListener(new ClickThenDismissListener(listener, alertDialog));
  }

  /**
   * Shows the rating dialog at most once per session and never after the user has rated. The
   * session flag is set right after showing, so later calls in the same session skip it.
   */
  public static void showRateDialogOnce(Context context) {
    final AppPreferences common = AppPreferences.getInstance(context);
    if (!common.isRateShowedInSession() && !common.isRated()) {
      final RatingPopupDialog ratingDialog = new RatingPopupDialog(context);
      ratingDialog.showDialog();
      common.setRateShowedInSession(true);
    }
  }

  /**
   * Builds a storage permission dialog that can't be cancelled by back or an outside touch.
   */
  public static void showStoragePermissionDialog(Activity activity, PermissionHelper permissionHelper) {
    final View content = View.inflate(activity, R.layout.cz, null);
    final AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(content).setCancelable(false).create();
    alertDialog.show();
    alertDialog.setCanceledOnTouchOutside(false);

    final View button2 = content.findViewById(R.id.buttonPositive);
    final View button3 = content.findViewById(R.id.buttonNegative);
    // Each button is wired only if the inflated layout contains it. The positive button gets a
    // listener holding the dialog, helper and activity; the negative one gets a listener holding
    // the dialog and activity.
    if (button2 != null) {
      button2.setOnClickListener(new DismissAndRequestListener(alertDialog, permissionHelper, activity));
    }
    if (button3 != null) {
      button3.setOnClickListener(new DismissAndFinishListener(alertDialog, activity));
    }
  }
}
