/*
 * Result screen that shows the passed result number, the share of storage in use and RAM figures,
 * then leaves for MainActivity. Both Next and Back first try an interstitial ad. Whether the ad
 * was shown is kept in adShown, and onResume uses it to navigate once the activity comes back into
 * view. navigateToMain sets the first-open V2 flag and clears the result-first flag before
 * finishing.
 */
package com.lanreno.ramoptimizer.feature.onboarding;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.widget.TextView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.rate.RatingPlaceholder;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.MemoryUtils;

import java.util.Objects;
import java.util.UUID;

import unnamed.ActivityResultFirstBinding;
import unnamed.BaseActivity3;
import unnamed.InterstitialAdManager;
import unnamed.SizeFormatter;

public class ResultFirstActivity extends BaseActivity3<ActivityResultFirstBinding> {
    private static final String EXTRA_MESSAGE = "extra_message";
    private static final String EXTRA_NUMBER_RESULT = "extra_number_result";
    private static final String EXTRA_TYPE_RESULT = "extra_type_result";

    /**
     * Both stay 0 when the storage stats cannot be read, for example when the API 26+ branch
     * throws.
     */
    private long freeBytes = 0;
    private long totalBytes = 0;

    /**
     * True when the last showAdThenFinish call displayed an ad; onResume consumes it.
     */
    private boolean adShown;

    /**
     * Sets the result-not-rate preference before launching, then passes the message, number text
     * and result type as extras. NEW_TASK lets a non-activity context start the screen.
     */
    public static void start(Context context, String message, String numberResult, ResultType type) {
        Intent startIntent = new Intent(context, ResultFirstActivity.class);
        AppPreferences.getInstance(context).setResultNotRate(true);
        startIntent.putExtra(EXTRA_MESSAGE, message);
        startIntent.putExtra(EXTRA_NUMBER_RESULT, numberResult);
        startIntent.putExtra(EXTRA_TYPE_RESULT, type);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(startIntent);
    }

    private void navigateToMain() {
        // Clears the result-first flag that ScanNowClickListener sets before opening the cleaner.
        AppPreferences.getInstance(this).setFirstOpenAppV2(true);
        AppPreferences.getInstance(this).setResultFirst(false);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing removes this screen, so Back from MainActivity cannot return here.
        finish();
    }

    private void showAdThenFinish() {
        // The ad manager receives navigateToMain as its callback, together with the given string
        // keys, and returns whether an ad was shown.
        adShown = InterstitialAdManager.instance.tryShowResultInterstitial(this,
                "it_result", "after",
                "after", this::navigateToMain);
        if (!adShown) {
            // No ad shown: post the rate event and go on
            org.greenrobot.eventbus.EventBus.getDefault().post(new RatingPlaceholder());
            navigateToMain();
        }
    }

    @Override
    protected ActivityResultFirstBinding getBinding() {
        return ActivityResultFirstBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        String numberResult = intent.getStringExtra(EXTRA_NUMBER_RESULT);
        binding.tvNumberResult.setText(numberResult);

        // API 26+ reads the primary volume through StorageStatsManager. Older versions use
        // AppUtils' free and total byte counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                StorageManager storageManager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
                StorageVolume storageVolume = Objects.requireNonNull(storageManager).getPrimaryStorageVolume();
                StorageStatsManager storageStatsManager = (StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
                String strUUID = storageVolume.getUuid();
                // A primary volume with no UUID string is the built-in storage, which
                // StorageStatsManager addresses as UUID_DEFAULT.
                UUID uuid = strUUID == null
                        ? StorageManager.UUID_DEFAULT
                        : UUID.fromString(strUUID);
                if (storageStatsManager != null) {
                    freeBytes = storageStatsManager.getFreeBytes(uuid);
                    totalBytes = storageStatsManager.getTotalBytes(uuid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            freeBytes = AppUtils.getDataFreeBytes();
            totalBytes = AppUtils.getDataTotalBytes();
        }
        // The subtraction happens on longs before the cast to double. For example, 64 GB total and
        // 16 GB free give 48/64 = 0.75, which is shown as 75.
        double percent = (totalBytes - freeBytes) / (double) totalBytes;
        int percentInt = (int) Math.round(percent * 100);
        binding.tvStorage.setText(String.valueOf(percentInt));

        long total = MemoryUtils.getTotalRam();
        long free = MemoryUtils.getAvailableRam(this);
        long used = total - free;
        String usedGB = SizeFormatter.formatSize(this, used);
        String totalGB = SizeFormatter.formatSize(this, total);
        binding.tvRam.setText(getString(R.string.onboarding_ram_used, usedGB, totalGB));
        // This is the free share of RAM, which is truncated and subtracted from 100. For example,
        // 1.5 GB free of 4 GB gives 37.5, so 100 - 37 = 63 is shown.
        float percentRam = ((float) free / (float) total) * 100;
        TextView textFree = binding.tvRam;
        if (textFree != null) {
            textFree.setText(String.valueOf(100 - (int) percentRam));
        }

        // Next and Back both leave through showAdThenFinish.
        binding.btnNext.setOnClickListener(v -> showAdThenFinish());
    }

    @Override
    public void onBackPressed() {
        showAdThenFinish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back after a shown ad moves on to MainActivity. Clearing the flag first keeps
        // later resumes from navigating again.
        if (adShown) {
            adShown = false;
            navigateToMain();
        }
    }
}
