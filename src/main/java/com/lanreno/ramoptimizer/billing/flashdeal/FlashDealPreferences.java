/*
 * Stores the flash-sale settings and counters in a private SharedPreferences file, through a
 * single process-wide instance. init must run before getInstance, which returns null until then.
 * The int and long values are written directly with apply, and the boolean flags are written
 * through QueryUtils.putBoolean. Keys that were never written read as 0 or false.
 */
package com.lanreno.ramoptimizer.billing.flashdeal;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

import unnamed.QueryUtils;

public class FlashDealPreferences {
    /**
     * The instance is created once and is never replaced for the rest of the process.
     */
    private static FlashDealPreferences instance;
    private final SharedPreferences prefs;


    private FlashDealPreferences(Context context) {
        prefs = context.getSharedPreferences("aclean_flash_hour_pref", Context.MODE_PRIVATE);
    }

    public static FlashDealPreferences getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance. Later calls are ignored, even when they pass a
     * different context.
     */
    public static void init(Context ctx) {
        WeakReference<Context> weakCtx = new WeakReference<>(ctx);
        Context mainCtx = weakCtx.get();
        if (instance == null) {
            instance = new FlashDealPreferences(mainCtx);
        }
    }

    /**
     * The daily count and the day of month are stored under separate keys, and nothing here
     * changes one when the other is set.
     */
    public int getDailyCount() {
        return prefs.getInt("daily_count", 0);
    }

    public int getDayOfMonth() {
        return prefs.getInt("day_of_month", 0);
    }

    public long getLastShowTime() {
        return prefs.getLong("last_show_time", 0);
    }

    public boolean isFlashSaleEnable() {
        return prefs.getBoolean("is_flash_sale_enable", false);
    }

    public boolean isFlashSale4Share() {
        return prefs.getBoolean("flash_sale_4share", false);
    }

    public boolean isFlashSaleForUserBackPremiumPage() {
        return prefs.getBoolean("flash_sale_for_user_back_premium_page", false);
    }

    public boolean isFlashSalePaymentFailedEnabled() {
        return prefs.getBoolean("flash_sale_payment_failed_enabled", false);
    }

    /**
     * apply updates the in-memory value at once and writes to disk later, so a getter called right
     * after it sees the new value.
     */
    public void setDailyCount(int count) {
        prefs.edit().putInt("daily_count", count).apply();
    }

    public void setDayOfMonth(int day) {
        prefs.edit().putInt("day_of_month", day).apply();
    }

    /**
     * All four boolean flags are saved through QueryUtils.putBoolean, not through the editor used
     * by the other setters.
     */
    public void setFlashSaleEnable(boolean isFlashSale) {
        SharedPreferences mPrefs = prefs;
        QueryUtils.putBoolean(mPrefs, "is_flash_sale_enable", isFlashSale);
    }

    public void setFlashSale4Share(boolean isFlashSale4Share) {
        SharedPreferences mPrefs = prefs;
        QueryUtils.putBoolean(mPrefs, "flash_sale_4share", isFlashSale4Share);
    }

    public void setFlashSaleForUserBackPremiumPage(boolean isForUserBackPremiumPage) {
        SharedPreferences mPrefs = prefs;
        QueryUtils.putBoolean(mPrefs, "flash_sale_for_user_back_premium_page", isForUserBackPremiumPage);
    }

    public void setFlashSalePaymentFailedEnabled(boolean isFlashSalePaymentFailedEnabled) {
        SharedPreferences mPrefs = prefs;
        QueryUtils.putBoolean(mPrefs, "flash_sale_payment_failed_enabled", isFlashSalePaymentFailedEnabled);
    }

    public void setLastShowTime(long time) {
        prefs.edit().putLong("last_show_time", time).apply();
    }
}
