package unnamed;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lanreno.ramoptimizer.MainApplication;
import com.lanreno.ramoptimizer.billing.flashdeal.FlashDealPreferences;
import com.lanreno.ramoptimizer.billing.model.DailySaleModel;
import com.lanreno.ramoptimizer.billing.worker.FlashDealWorker;

import java.util.concurrent.TimeUnit;

/**
 * Home's flash-sale state. getSaleStatus (MainActivity start) turns the sale on when remote config
 * holds a daily sale, and answers -1 (no sale), 1 (running) or 0 (over: plain upgrade). While it
 * runs, the flash-deal reminder is scheduled for the sale's last hour.
 */
public class SaleManager {
    public static final int STATUS_NONE = -1;
    public static final int STATUS_ENDED = 0;
    public static final int STATUS_RUNNING = 1;
    private static final String REMINDER_WORK = "flash_deal_reminder";
    private static final long HOUR = 60L * 60L * 1000L;

    private static SaleManager instance;
    private CountdownSaleEvent flashSaleCountdown;

    public static synchronized SaleManager getInstance() {
        if (instance == null) {
            instance = new SaleManager();
        }
        return instance;
    }

    public int getSaleStatus() {
        SaleTracker tracker = SaleTracker.getInstance();
        FlashDealPreferences preferences = tracker.preferences();
        DailySaleModel sale = tracker.getDailySale();
        if (!preferences.isFlashSaleEnable() && sale != null && sale.getTimeOut() > 0) {
            preferences.setFlashSaleEnable(true);
        }
        if (!preferences.isFlashSaleEnable() || tracker.getDuration() <= 0) {
            return STATUS_NONE;
        }
        long remaining = tracker.getRemaining();
        if (remaining <= 0) {
            return STATUS_ENDED;
        }
        scheduleReminder(MainApplication.context, Math.max(0L, remaining - HOUR));
        return STATUS_RUNNING;
    }

    public boolean isUpgradeRequired() {
        return getSaleStatus() == STATUS_ENDED;
    }

    public boolean isSaleActive() {
        return getSaleStatus() == STATUS_RUNNING;
    }

    /** The countdown created earlier, or null when there is none or it was cancelled or ended. */
    public synchronized CountdownSaleEvent getFlashSaleCountdown() {
        if (flashSaleCountdown != null
                && (flashSaleCountdown.isCancelled() || flashSaleCountdown.getEndTime() != SaleTracker.getInstance().getEndTime())) {
            flashSaleCountdown = null;
        }
        return flashSaleCountdown;
    }

    /** A new countdown to the flash sale's end, or null when no sale is running. */
    public synchronized CountdownSaleEvent createFlashSaleCountdown() {
        if (flashSaleCountdown != null) {
            flashSaleCountdown.cancel();
            flashSaleCountdown = null;
        }
        SaleTracker tracker = SaleTracker.getInstance();
        if (!tracker.isSaleRunning()) {
            return null;
        }
        flashSaleCountdown = new CountdownSaleEvent(tracker.getEndTime());
        return flashSaleCountdown;
    }

    /** One reminder per sale: an existing pending one is kept. */
    private static void scheduleReminder(Context context, long delay) {
        try {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FlashDealWorker.class)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .build();
            WorkManager.getInstance(context).enqueueUniqueWork(REMINDER_WORK, ExistingWorkPolicy.KEEP, request);
        } catch (Exception e) {
            // No WorkManager in this process: no reminder.
            e.printStackTrace();
        }
    }
}
