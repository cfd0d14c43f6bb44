/*
 * Keeps LanreNoService running through the job scheduler. scheduleJob sets up a persisted periodic
 * job with id 1111. Each time that job starts or stops, or the task is removed, the service is
 * started again in the foreground. The job does no work of its own: onStartJob returns false at
 * once, which marks the run as finished.
 */
package com.lanreno.ramoptimizer.service;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class JobSchedulerService extends JobService {
  /**
   * Replaces job 1111 with a persisted periodic job that starts LanreNoService. Cancelling first
   * means repeated calls leave a single job.
   */
  public static void scheduleJob(Context context) {
    try {
      JobScheduler js = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
      // Without a scheduler, nothing is cancelled or scheduled.
      if (js == null) {
        return;
      }
      final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
      if (jobScheduler != null) {
        jobScheduler.cancel(1111);
      }
      JobInfo.Builder builder = new JobInfo.Builder(1111, new ComponentName(context, JobSchedulerService.class));
      // On Android 7 and later this uses the platform's smallest allowed period and flex, 15 and 5
      // minutes; older versions use 600000 ms, which is ten minutes.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) builder.setPeriodic(JobInfo.getMinPeriodMillis(), JobInfo.getMinFlexMillis());
      else builder.setPeriodic(600000);
      builder.setRequiresCharging(false);
      // Persisting across reboots needs the RECEIVE_BOOT_COMPLETED permission; without it,
      // schedule throws and the catch below absorbs it.
      builder.setPersisted(true);
      builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
      // Backoff applies only when a run asks to be rescheduled, and neither callback here does.
      builder.setBackoffCriteria(TimeUnit.MINUTES.toMillis(10), JobInfo.BACKOFF_POLICY_LINEAR);
      js.schedule(builder.build());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onStartJob(JobParameters jobParameters) {
    try {
      ContextCompat.startForegroundService(this, new Intent(getApplicationContext(), LanreNoService.class));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public boolean onStopJob(JobParameters jobParameters) {
    try {
      ContextCompat.startForegroundService(this, new Intent(getApplicationContext(), LanreNoService.class));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Returning false means this stop is not rescheduled; the next periodic run still comes.
    return false;
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    try {
      ContextCompat.startForegroundService(this, new Intent(getApplicationContext(), LanreNoService.class));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
