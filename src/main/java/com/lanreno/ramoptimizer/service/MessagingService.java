/*
 * Turns each incoming push message that has a notification payload into a local notification that
 * opens MainActivity. Messages without that payload are ignored. The data field "ongoing" decides
 * whether the notification can be swiped away. Every notification uses id 116, so a new message
 * replaces the one before it. Each new registration token is stored in AppPreferences.
 */
package com.lanreno.ramoptimizer.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.utils.PendingIntentUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class MessagingService extends FirebaseMessagingService {

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    if (remoteMessage.getNotification() != null) {
      RemoteMessage.Notification message = remoteMessage.getNotification();
      String title = message.getTitle();
      String body = message.getBody();
      try {
        boolean ongoing = false;
        Map<String, String> data = remoteMessage.getData();
        if (data != null) {
          try {
            // A missing key gives null. parseBoolean returns true only for "true" in any letter
            // case, so "TRUE" makes the notification ongoing but "yes" or null does not.
            String ongoingStr = data.get("ongoing");
            ongoing = Boolean.parseBoolean(ongoingStr);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings back an existing MainActivity by finishing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 116, intent, PendingIntentUtils.flags());
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String NOTIFICATION_CHANNEL_ID = "phone_cleaner_channel";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentText(body);
        // Tapping the notification removes it.
        builder.setAutoCancel(true);
        builder.setOngoing(ongoing);
        // The sound applies only before Android 8; from then on the channel's settings decide.
        builder.setSound(defaultSoundUri);
        builder.setContentIntent(contentIntent);
        NotificationManager nm = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          String str = getString(R.string.app_name);
          // Creating a channel with an id that already exists keeps its existing importance, so
          // doing this on each message does not reset the user's choices.
          NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, str, NotificationManager.IMPORTANCE_DEFAULT);
          if (nm != null) {
            nm.createNotificationChannel(notificationChannel);
          }
        }
        if (nm != null) {
          nm.notify(116, builder.build());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);
    // The token is kept in preferences so other code can read it back later.
    AppPreferences.getCachedInstance().setRegId(token);
  }
}
