package unnamed;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.lanreno.ramoptimizer.MainApplication;
import com.lanreno.ramoptimizer.billing.flashdeal.FlashDealPreferences;
import com.lanreno.ramoptimizer.billing.model.DailySaleModel;
import com.lanreno.ramoptimizer.common.AppPreferences;

/**
 * The flash (daily) sale's saved state. Remote config "lanreno_daily_sale" sets its length in hours
 * and texts, "lanreno_sale_level" its discount in tens of percent. Once enabled (FlashDealPreferences)
 * it runs from the saved sale start (AppPreferences.getSaleTime) for that many hours.
 */
public class SaleTracker {
    public static final String KEY_DAILY_SALE = "lanreno_daily_sale";
    public static final String KEY_SALE_LEVEL = "lanreno_sale_level";
    private static final long HOUR = 60L * 60L * 1000L;
    private static SaleTracker instance;

    public static synchronized SaleTracker getInstance() {
        if (instance == null) {
            instance = new SaleTracker();
        }
        return instance;
    }

    FlashDealPreferences preferences() {
        if (FlashDealPreferences.getInstance() == null) {
            FlashDealPreferences.init(MainApplication.context);
        }
        return FlashDealPreferences.getInstance();
    }

    /** The configured daily sale, or null when remote config holds none or it does not parse. */
    public DailySaleModel getDailySale() {
        try {
            String json = FirebaseRemoteConfig.getInstance().getString(KEY_DAILY_SALE);
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, DailySaleModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Length of the sale in milliseconds; 0 when no daily sale is configured. */
    public long getDuration() {
        DailySaleModel sale = getDailySale();
        return sale == null ? 0L : Math.max(0, sale.getTimeOut()) * HOUR;
    }

    /** End of the flash sale: the saved start plus the configured length. */
    public long getEndTime() {
        return AppPreferences.getInstance(MainApplication.context).getSaleTime() + getDuration();
    }

    public long getRemaining() {
        return Math.max(0L, getEndTime() - System.currentTimeMillis());
    }

    public boolean isSaleEnabled() {
        return preferences().isFlashSaleEnable();
    }

    public boolean isSaleRunning() {
        return isSaleEnabled() && getRemaining() > 0;
    }

    /** Discount level in tens of percent (5 = 50%). */
    public int getSaleLevel() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(KEY_SALE_LEVEL);
    }
}
