/*
 * Walks the app list on a worker thread, opening each app's system app-details screen in a new
 * task and then waiting before the next. Every listener callback is posted to the main looper:
 * onAppStopped before each app, then onTaskFinished after the last, or onTaskInterrupted when the
 * thread is interrupted. The running flag is volatile so ForceStopManager can read it from another
 * thread.
 */
package com.zaldevel.batterymonitor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppInfoItem;

public class ForceStopTask implements Runnable {
   /**
    * Bound to the main looper, so every listener callback runs on the UI thread whatever thread
    * the task runs on.
    */
   private final Handler mainHandler = new Handler(Looper.getMainLooper());
   private final List<AppInfoItem> apps;
   private final Context appContext;
   private CountDownLatch doneLatch;
   private volatile boolean running;
   private ForceStopListener listener;

   ForceStopTask(List<AppInfoItem> apps, Context context, ForceStopListener listener) {
      this.appContext = context.getApplicationContext();
      this.apps = apps;
      this.listener = listener;
   }

   private void stopApp(AppInfoItem appInfoItem) throws InterruptedException {
      this.doneLatch = new CountDownLatch(1);
      String pkgName = appInfoItem.getPackageName();
      Intent intent = new Intent();
      // 进入当前应用详情
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      // 设置要进入应用的包名
      intent.setData(Uri.parse("package:" + pkgName));
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
      this.appContext.startActivity(intent);
      // await returns after three seconds unless the latch is counted down; with the one-second
      // sleep each app takes up to four seconds, and an interrupt in either wait throws
      // InterruptedException.
      this.doneLatch.await(3L, TimeUnit.SECONDS);
      Thread.sleep(1000L);
   }

   public boolean isRunning() {
      return this.running;
   }

   @Override
   public void run() {
      this.running = true;
      Iterator iterator = this.apps.iterator();

      while(true) {
         while(iterator.hasNext()) {
            final AppInfoItem appInfoItem = (AppInfoItem)iterator.next();
            // Posted before the stop attempt, so listeners hear of each app before its settings
            // screen opens.
            this.mainHandler.post(new Runnable() {
               @Override
               public void run() {
                  listener.onAppStopped(appInfoItem);
               }
            });

            try {
               this.stopApp(appInfoItem);
               boolean interrupted = false;
               // Reached only when both waits completed normally. Thread.interrupted() also clears
               // the flag.
               // The listener is taken before it is cleared, for the callback posted below.
               final ForceStopListener interruptedListener = this.listener;
               if (Thread.interrupted()) {
                  this.listener = null;
                  this.running = false;
                  interrupted = true;
               }

               if (interrupted) {
                  this.mainHandler.post(new Runnable() {
                     @Override
                     public void run() {
                        interruptedListener.onTaskInterrupted();
                     }
                  });
                  return;
               }
            } catch (InterruptedException e) {
               this.mainHandler.post(new Runnable() {
                  @Override
                  public void run() {
                     listener.onTaskInterrupted();
                  }
               });
               return;
            }
         }

         // Reached after the last app, or at once for an empty list; the listener is cleared on
         // the main thread after it is told.
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               listener.onTaskFinished();
               listener = null;
            }
         });
         this.running = false;
         return;
      }
   }
}
