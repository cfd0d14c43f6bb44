/*
 * Shows storage and RAM usage as text and as progress bars in megabytes, and colors each bar by
 * how full it is. On API 26 and up, storage figures come from StorageStatsManager for the primary
 * volume; below that they come from AppUtils. RAM figures come from MemoryUtils. Unless
 * AppPreferences reports the progress as done, a background thread queues ProgressAnimRunnable
 * posts on the handler, one per step of 5 until progressCounter reaches 100, then a
 * ShowResultRunnable three seconds later. onDestroy drops every pending handler post.
 */
package com.lanreno.ramoptimizer.feature.onboarding;

import android.app.usage.StorageStatsManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.MemoryUtils;
import com.lanreno.ramoptimizer.utils.EventTracker;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Objects;
import java.util.UUID;

import unnamed.BaseActivity3;
import unnamed.Onboarding2Binding;
import unnamed.SizeFormatter;

public class Onboarding2Activity extends BaseActivity3<Onboarding2Binding> {

    /**
     * freeBytes and totalBytes stay 0 if the storage query fails, and the storage bar then gets a
     * max and a progress of 0.
     */
    private long freeBytes = 0L;
    public static final int initialValue = 0;
    private final Handler handler = new Handler();
    private int progressCounter = 0;
    private long totalBytes = 0L;

    /**
     * The used share of the total is truncated. With a total of 64000, used 50000 gives 78
     * (warning) and used 56000 gives 87 (danger, which overrides warning). Below 70 the color
     * stays as it is. A total of 0 with 0 used gives NaN, which casts to 0.
     */
    private void updateProgressColor(float total, float used, LinearProgressIndicator linearProgressIndicator) {
        int percent = (int) ((used / total) * 100.0f);
        if (percent >= 70) {
            linearProgressIndicator.setIndicatorColor(ContextCompat.getColor(this, R.color.progress_warning));
        }
        if (percent > 85) {
            linearProgressIndicator.setIndicatorColor(ContextCompat.getColor(this, R.color.progress_danger));
        }
    }

    @Override
    protected Onboarding2Binding getBinding() {
        return Onboarding2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                StorageManager storageManager = (StorageManager) getSystemService(STORAGE_SERVICE);
                Objects.requireNonNull(storageManager);
                StorageVolume primaryStorageVolume = storageManager.getPrimaryStorageVolume();
                StorageStatsManager storageStatsManager = (StorageStatsManager) getSystemService(STORAGE_STATS_SERVICE);
                String uuidStr = primaryStorageVolume.getUuid();
                // A null volume UUID stands for the built-in storage, which StorageStatsManager
                // addresses as UUID_DEFAULT. A string that is not a valid UUID throws, and the
                // catch below handles it.
                UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                // Without the stats service, the storage text is left unset.
                if (storageStatsManager != null) {
                    freeBytes = storageStatsManager.getFreeBytes(uuid);
                    totalBytes = storageStatsManager.getTotalBytes(uuid);
                    binding.tvStorage.setText(getString(R.string.onboarding_storage_used, SizeFormatter.formatSize(this, totalBytes - freeBytes), SizeFormatter.formatSize(this, totalBytes)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            freeBytes = AppUtils.getDataFreeBytes();
            totalBytes = AppUtils.getDataTotalBytes();
            binding.tvStorage.setText(getString(R.string.onboarding_storage_used, SizeFormatter.formatSize(this, totalBytes - freeBytes), SizeFormatter.formatSize(this, totalBytes)));
        }
        // totalRam - availableRam is shown as the used amount and totalRam as the total.
        long totalRam = MemoryUtils.getTotalRam();
        long availableRam = MemoryUtils.getAvailableRam(this);
        binding.tvRam.setText(getString(R.string.onboarding_ram_used, SizeFormatter.formatSize(this, totalRam - availableRam), SizeFormatter.formatSize(this, totalRam)));

        // Sizes are shown on the progress bars in megabytes
        binding.pbStorage.setMax((int)(totalBytes/1000000L));
        binding.pbStorage.setProgress((int)((totalBytes - freeBytes)/1000000L));
        // The color check gets the same megabyte values as the bar. Example: 64,000,000,000 bytes
        // in total and 50,000,000,000 free give a max of 64000, a progress of 14000 and 21
        // percent, so the color stays as it is.
        updateProgressColor((int) (totalBytes/1000000L), (int) ((totalBytes - freeBytes)/1000000L), binding.pbStorage);
        binding.pbStorage.setPadding(0,0,0,0);
        binding.pbStorage.setOnTouchListener(DisabledTouchListener.INSTANCE);

        binding.pbRam.setMax((int)(totalRam/1000000L));
        binding.pbRam.setProgress((int)((totalRam - availableRam)/1000000L));
        binding.pbRam.setPadding(0,0,0,0);
        binding.pbRam.setOnTouchListener(NoOpTouchListener.INSTANCE);

        updateProgressColor((int)(totalRam/1000000L), (int)((totalRam - availableRam)/1000000L), binding.pbRam);

        // The progress layout is shown only while AppPreferences reports it as not done. Otherwise
        // both layouts keep the visibility they were inflated with.
        if (!AppPreferences.getInstance(this).isDoneProgress()) {
            EventTracker.getInstance().logEvent("optimize");
            binding.layoutProgress.setVisibility(View.VISIBLE);
            binding.layoutDone.setVisibility(View.INVISIBLE);
            binding.pbOptimize.setMax(10000);
            // The loop only queues posts and never waits, so every progress runnable runs in turn
            // on the handler's thread, and the result runnable comes 3000 ms after the last one is
            // queued.
            Thread thread = new Thread(() -> {
                while (progressCounter < 100) {
                    progressCounter += 5;
                    handler.post(new ProgressAnimRunnable(this));
                }
                handler.postDelayed(new ShowResultRunnable(this), 3000L);
            });
            thread.start();
        }
        binding.btnContinue.setOnClickListener(new OpenOnboarding3ClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including the queued progress
        // and result runnables.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // The animation cleanup runs after super.onDestroy, and any failure is only logged.
        try {
            binding.animLayout.animationView.cancelAnimation();
            binding.animLayout.animationView.destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
