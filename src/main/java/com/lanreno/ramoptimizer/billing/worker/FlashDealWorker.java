/*
 * Background work task that posts one promotional notification when MainActivity holds no instance
 * and isAlwaysTrue returns false. Tapping the notification opens StartActivity. The notification
 * uses a high-importance channel, shows a bitmap as both its big picture and its large icon, and
 * cancels itself when tapped. Any exception is printed, and the result is success in every case,
 * so a failed post does not make WorkManager retry.
 */
package com.lanreno.ramoptimizer.billing.worker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.StartActivity;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.utils.PendingIntentUtils;

public class FlashDealWorker extends Worker {
	public FlashDealWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
	}

	@Override
	public ListenableWorker.Result doWork() {
		Context context = getApplicationContext();

		try {
			// When either condition fails, nothing is posted and the method goes straight to
			// returning success.
			if (MainActivity.getInstance() == null && !AppPreferences.getCachedInstance().isAlwaysTrue()) {
				Intent intent = new Intent(context, StartActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Request code 0 and the same intent on every run give the same PendingIntent
				// identity; the flags come from PendingIntentUtils.
				PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntentUtils.flags());

				NotificationManager notificationManager =
						(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

				if (notificationManager != null) {
					// This channel id must match the channel created below; on Android O and
					// later, a notification sent to a channel that was never created is not shown.
					NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Notification Deal channel");
					builder.setSmallIcon(R.mipmap.ic_launcher);
					builder.setContentTitle(context.getString(R.string.default_flash_deal_title));
					builder.setContentText(context.getString(R.string.default_flash_deal_notify_reminder));
					builder.setPriority(1);
					builder.setContentIntent(pIntent);
					builder.setOngoing(false);
					// This BigTextStyle is replaced when the BigPictureStyle is set below, so only
					// the picture style takes effect.
					builder.setStyle(new NotificationCompat.BigTextStyle());
					builder.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.c0));
					builder.setColorized(true);
					builder.setAutoCancel(true);

					// The one decoded bitmap serves as both the expanded picture and the large
					// icon.
					Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.nx);
					/* Replace Notification Image */
					NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
					s.bigPicture(bm);
					builder.setStyle(s);
					/* Replace Notification Icon */
					builder.setLargeIcon(bm);
					// Channels exist only from API 26 on. Creating a channel again with an
					// existing id does not reset its importance, so repeating this on each run
					// does not change the channel.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						notificationManager.createNotificationChannel(new NotificationChannel(
								"Notification Deal channel", "Notification Deal channel",
								NotificationManager.IMPORTANCE_HIGH));
						// The fixed id 1811 makes each post replace the earlier flash-deal
						// notification instead of adding another.
						notificationManager.notify(1811, builder.build());
					} else {
						notificationManager.notify(1811, builder.build());
					}
				}
			}
		} catch (Exception ex) {
			// Failures are only logged here, and the method still returns success below.
			ex.printStackTrace();
		}

		// Indicate whether the work finished successfully with the Result
		return ListenableWorker.Result.success();
	}
}
