/*
 * Builds the heads-up notification that shows an app, battery or scan alert on Android 10 and
 * later. It uses a custom layout whose text, icons and button depend on the model's alertType. The
 * constructor registers the alert channel on Android 8 and later, and buildNotification posts into
 * that same channel id, so the two strings must stay equal. The receiver calls buildNotification
 * and then posts the result through getNotificationManager. Below Android 10 the method yields
 * null and the bottom alert activity is shown instead.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.StartActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.utils.PendingIntentUtils;

public class AlertNotificationBuilder extends ContextWrapper {

    /**
     * Kept next to the wrapped base context and used for the builder, the StartActivity intent and
     * the PendingIntent.
     */
    private Context context;

    /**
     * Stays null until getNotificationManager first looks it up.
     */
    private NotificationManager notificationManager;

    public AlertNotificationBuilder(Context context) {
        super(context);
        this.context = context;

        // Channels exist only from Android 8 on; creating a channel whose id already exists makes
        // no duplicate, so building this class for each broadcast does not pile up channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_alert_id",
                    "Notification Contextual",
                    NotificationManager.IMPORTANCE_HIGH);
            getNotificationManager().createNotificationChannel(channel);
        }
    }

    public Notification buildNotification(NotifyPackageModel model) {
        // Only Android 10 and above get a notification; callers check for null before posting, and
        // BottomAlertDialog.startAlert covers exactly the older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_alert_id");
        // A failure while filling the layout is printed, and the builder is still built as far as
        // it got, so a partly set up notification can be returned.
        try {
            RemoteViews views = new RemoteViews(getPackageName(), R.layout.ed);
            views.setInt(R.id.root_notify, "setBackgroundResource", R.drawable.dh);
            Intent intent = new Intent(context, StartActivity.class);
            String content = "";
            String textAction = "";
            // Each case sets the message, app icon, banner, button label and the result screen
            // StartActivity should open; the cases match BottomAlertDialog.initViews. An unknown
            // alertType leaves the button label empty and the intent without a result type.
            switch (model.alertType) {
                case 0:
                    content = getString(R.string.alert_install_app_source);
                    textAction = getString(R.string.resolve);
                    // The resource is formatted with the app name and then parsed as HTML, so
                    // markup in the string is rendered.
                    views.setTextViewText(R.id.tv_content, Html.fromHtml(String.format(content, model.appName)));
                    views.setImageViewBitmap(R.id.iv_icon_app, model.icon);
                    views.setImageViewResource(R.id.iv_banner, R.drawable.fj);
                    intent.putExtra("extra_type_result", ResultType.ANTIVIRUS);
                    break;

                case 2:
                    content = getString(R.string.alert_uninstall_app);
                    textAction = getString(R.string.resolve);
                    views.setTextViewText(R.id.tv_content, Html.fromHtml(String.format(content, model.appName)));
                    views.setImageViewBitmap(R.id.iv_icon_app, model.icon);
                    views.setImageViewResource(R.id.iv_banner, R.drawable.fm);
                    intent.putExtra("extra_type_result", ResultType.JUNK);
                    break;

                case 3:
                    content = getString(R.string.alert_low_battery);
                    textAction = getString(R.string.optimize);
                    // This message names no app; the fixed value 30 is formatted into it and no
                    // HTML is parsed.
                    views.setTextViewText(R.id.tv_content, String.format(content, 30));
                    views.setImageViewResource(R.id.iv_icon_app, R.drawable.io);
                    views.setImageViewResource(R.id.iv_banner, R.drawable.fk);
                    intent.putExtra("extra_type_result", ResultType.BATTERY);
                    break;

                case 1:
                    content = getString(R.string.alert_install_app_shield);
                    textAction = getString(R.string.resolve);
                    views.setTextViewText(R.id.tv_content, Html.fromHtml(String.format(content, model.appName)));
                    views.setImageViewBitmap(R.id.iv_icon_app, model.icon);
                    views.setImageViewResource(R.id.iv_banner, R.drawable.fj);
                    intent.putExtra("extra_type_result", ResultType.ANTIVIRUS);
                    break;

                case 4:
                    // Nothing is formatted here: the message resource is shown as it is and
                    // content stays empty.
                    textAction = getString(R.string.optimize);
                    views.setTextViewText(R.id.tv_content, getString(R.string.alert_battery_changed));
                    views.setImageViewResource(R.id.iv_icon_app, R.drawable.in);
                    views.setImageViewResource(R.id.iv_banner, R.drawable.fi);
                    intent.putExtra("extra_type_result", ResultType.BATTERY);
                    break;

                case 5:
                    content = getString(R.string.app_not_virus);
                    textAction = getString(R.string.rescan);
                    views.setTextViewText(R.id.tv_content, String.format(content, model.appName));
                    views.setImageViewBitmap(R.id.iv_icon_app, model.icon);
                    views.setImageViewResource(R.id.iv_banner, R.drawable.fl);
                    intent.putExtra("extra_type_result", ResultType.ANTIVIRUS);
                    break;
            }

            // NEW_TASK is needed because the launch comes from outside any activity; SINGLE_TOP
            // reuses StartActivity when it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // One PendingIntent serves both the button and the full-screen intent, so both lead to
            // the same result screen.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 2210, intent, PendingIntentUtils.flags());

            views.setTextViewText(R.id.buttonPositive, textAction);
            views.setOnClickPendingIntent(R.id.buttonPositive, contentIntent);

            builder.setSmallIcon(R.drawable.ki);
            builder.setPriority(4);
            builder.setCustomContentView(views);
            // The full-screen intent with the high-priority flag marks the alert as urgent, so the
            // system may show it over other content or start StartActivity at once.
            builder.setFullScreenIntent(contentIntent, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }

    public NotificationManager getNotificationManager() {
        // Cached after the first lookup, so every later post reuses one manager.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
