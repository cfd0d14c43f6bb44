/*
 * Runs the periodic auto-clean. scheduleAlarm sets an exact alarm that sends a broadcast to this
 * receiver. onReceive sets up the next run first. It then starts a junk scan, whose results
 * AutoCleanScanListener cleans. At the same time it runs AutoCleanSubscriber's file and clipboard
 * cleanup on an io thread. The context field is shared with the listener and notifier built from
 * this receiver, so it is set before the scan starts.
 */
package com.lanreno.ramoptimizer.service.alarm.autoclean;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanreno.ramoptimizer.utils.PendingIntentUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import unnamed.JunkScanner;

public class AutoCleanAlarmReceiver extends BroadcastReceiver {

    /**
     * Set on each onReceive; AutoCleanScanListener and AutoCleanNotifier read it through their
     * receiver reference when their callbacks fire.
     */
    Context context;
    /**
     * AutoCleanNotifier also uses this as the notification id below API 26.
     */
    public static final int DEFAULT_VALUE = 0;

    public static void scheduleAlarm(Context context, long timeAlarm) {
        Intent intent = new Intent(context, AutoCleanAlarmReceiver.class);
        // The request code 166888 and the explicit intent are fixed, so every call produces a
        // matching PendingIntent. AlarmManager therefore replaces the earlier alarm instead of
        // adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 166888, intent, PendingIntentUtils.flags());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // From API 23, setAlarmClock is used with the same PendingIntent as its show intent. Older
        // devices use setExact with type 0 (RTC_WAKEUP), so timeAlarm is wall-clock milliseconds.
        if (Build.VERSION.SDK_INT >= 23) {
            AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(timeAlarm, pendingIntent);
            alarmManager.setAlarmClock(info, pendingIntent);
        } else {
            alarmManager.setExact(0, timeAlarm, pendingIntent);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        this.context = context;
        // The next run is scheduled before any work, so the chain continues even if the scan or
        // cleanup below fails.
        AutoCleanScheduler.scheduleNext(context);

        AutoCleanScanListener autoCleanScanListener = new AutoCleanScanListener(this);
        JunkScanner junkScanner = new JunkScanner(context, autoCleanScanListener);
        junkScanner.setCancelled(false);

        junkScanner.startScan();

        // The subscriber's deletions run on Schedulers.io and results are observed on the main
        // thread; the observer takes no action on completion or error.
        Completable.create(new AutoCleanSubscriber(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

}
