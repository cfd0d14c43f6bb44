/*
 * Process-wide singleton holding the apps to force-stop, the current ForceStopTask with its
 * single-thread executor, and the registered listeners. startTask gives the task one listener that
 * forwards each callback to every registered listener, so activities can join or leave during a
 * run. setApps must come before startTask, because the task is built from the stored list.
 */
package com.zaldevel.batterymonitor;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppInfoItem;

public class ForceStopManager {
   private static ForceStopManager instance;
   /**
    * Concurrent queue so listeners can be added or removed while a callback iterates; addListener
    * skips duplicates.
    */
   private ConcurrentLinkedQueue<ForceStopListener> listeners = new ConcurrentLinkedQueue<>();
   private List<AppInfoItem> apps;
   private ForceStopTask task;
   private ExecutorService executor;

   private ForceStopManager() {
   }

   public static ForceStopManager getInstance() {
      synchronized (ForceStopManager.class) {
         if (instance == null) {
            instance = new ForceStopManager();
         }

         return instance;
      }
   }

   public void addListener(ForceStopListener listener) {
      if (!this.listeners.contains(listener)) {
         this.listeners.add(listener);
      }

   }

   public void setApps(List<AppInfoItem> apps) {
      // Copied, so later changes to the caller's list do not reach the run.
      this.apps = new ArrayList<>(apps);
   }

   public void startTask(Context context) {
      // One run at a time: a running task throws; a finished or cancelled one is replaced by a new
      // task and executor.
      if (this.task != null && this.task.isRunning()) {
         throw new IllegalStateException("Force stop task still running!");
      } else {
         this.executor = Executors.newSingleThreadExecutor();
         this.task = new ForceStopTask(this.apps, context, new ForceStopListener() {

            @Override
            public void onAppStopped(AppInfoItem app) {
               Iterator iterator = listeners.iterator();

               while(iterator.hasNext()) {
                  ForceStopListener listener = (ForceStopListener)iterator.next();
                  listener.onAppStopped(app);
               }

            }

            @Override
            public void onTaskInterrupted() {
               Iterator iterator = listeners.iterator();

               while(iterator.hasNext()) {
                  ForceStopListener listener = (ForceStopListener)iterator.next();
                  listener.onTaskInterrupted();
               }

            }

            @Override
            public void onTaskFinished() {
               // shutdown lets the worker thread end once the task returns.
               executor.shutdown();
               Iterator iterator = listeners.iterator();

               while(iterator.hasNext()) {
                  ForceStopListener listener = (ForceStopListener)iterator.next();
                  listener.onTaskFinished();
               }

            }
         });
         this.executor.submit(this.task);
      }
   }

   public void cancel() {
      if (this.executor != null) {
         // shutdownNow interrupts the worker; clearing task lets the next startTask skip the
         // running check.
         this.executor.shutdownNow();
      }

      this.task = null;
   }

   public void removeListener(ForceStopListener listener) {
      this.listeners.remove(listener);
   }
}
