package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanreno.ramoptimizer.MainApplication;
import com.lanreno.ramoptimizer.billing.model.HolidaySaleModel;

/**
 * The season sale's state: active while its dates (SaleConfig) include now and the saved flag has
 * not been cleared. The flag is cleared when a countdown reaches its end, and is saved per sale end
 * date, so a new sale starts active again.
 */
public class HolidaySaleManager {
    private static final String PREFS = "sale_state";
    private static final String KEY_INACTIVE_END = "holiday_sale_inactive_end";
    private static HolidaySaleManager instance;
    private CountDownTicker countDown;

    public static synchronized HolidaySaleManager getInstance() {
        if (instance == null) {
            instance = new HolidaySaleManager();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return MainApplication.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isHolidaySaleActive() {
        SaleConfig config = SaleConfig.getInstance();
        if (!config.isInSalePeriod()) {
            return false;
        }
        return prefs().getLong(KEY_INACTIVE_END, 0L) != config.getConfig().getEndTime();
    }

    public static void setHolidaySaleActive(boolean active) {
        long end = SaleConfig.getInstance().getConfig().getEndTime();
        SharedPreferences.Editor editor = prefs().edit();
        if (active) {
            editor.remove(KEY_INACTIVE_END);
        } else {
            editor.putLong(KEY_INACTIVE_END, end);
        }
        editor.apply();
    }

    /** The running season sale, or null when none is active. */
    public static HolidaySaleModel getHolidaySale() {
        return isHolidaySaleActive() ? SaleConfig.getInstance().readConfig() : null;
    }

    /** A new countdown to the season sale's end, or null when none is active. */
    public CountdownSaleEvent getHolidayCountdown() {
        HolidaySaleModel sale = getHolidaySale();
        return sale == null ? null : new CountdownSaleEvent(sale.getEndTime());
    }

    /** The shared countdown to the season sale's end (banners), or null when none is active. */
    public synchronized CountDownTicker getCountDown() {
        HolidaySaleModel sale = getHolidaySale();
        if (sale == null) {
            return null;
        }
        if (countDown == null || countDown.getEndTime() != sale.getEndTime()) {
            countDown = new CountDownTicker(sale.getEndTime());
        }
        return countDown;
    }
}
