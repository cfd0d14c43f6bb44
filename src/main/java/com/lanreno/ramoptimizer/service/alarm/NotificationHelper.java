/*
 * Wraps a Context to own the "PHONE-CLEANER 01" notification channel and a cached
 * NotificationManager. It also builds the ongoing custom-layout notification that reports a
 * finished junk clean and opens JunkCleanerNowActivity on tap. The channel is created in the
 * constructor on Android 8.0 and later, so code posting on that channel id should construct this
 * helper first.
 */
package com.lanreno.ramoptimizer.service.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkCleanerNowActivity;
import com.lanreno.ramoptimizer.utils.PendingIntentUtils;

public class NotificationHelper extends ContextWrapper {

    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On 8.0 and later, the channel's low importance, not the builder's priority, decides
            // how posts on it are shown.
            NotificationChannel notificationChannel = new NotificationChannel("PHONE-CLEANER 01", "LanreNo", NotificationManager.IMPORTANCE_LOW);
            getNotificationManager().createNotificationChannel(notificationChannel);
        }
    }

    public NotificationCompat.Builder buildNotification(String describeNotification) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "PHONE-CLEANER 01");
        RemoteViews contentView;
        try {
            int layoutId = R.layout.eb;
            contentView = new RemoteViews(getPackageName(), layoutId);
            Intent intent = new Intent(this, JunkCleanerNowActivity.class);
            intent.setFlags(603979776);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    getApplicationContext(), 0, intent, PendingIntentUtils.flags());
            int viewId = R.id.tv_title;
            contentView.setTextViewText(viewId,getString(R.string.junk_delete_success));
            viewId = R.id.tv_content;
            // describeNotification fills the format argument of the junk_file string.
            contentView.setTextViewText(viewId, getString(R.string.junk_file, describeNotification));

            int iconId = R.drawable.m6;
            builder.setSmallIcon(iconId)
                    .setCustomContentView(contentView)
                    .setPriority(-1)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true).setAutoCancel(true);
            // On API 24 and up, this later call replaces the -1 set in the chain above; older
            // versions keep -1.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
                builder.setPriority(2);
            } else{
                builder.setPriority(-1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return builder;
    }


    public NotificationManager getNotificationManager() {
        // Fetched lazily once and then reused; on 8.0 and later the constructor makes the first
        // fetch.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
