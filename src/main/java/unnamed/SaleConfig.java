package unnamed;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.lanreno.ramoptimizer.billing.model.HolidaySaleModel;

/**
 * The season (holiday) sale set in remote config under "lanreno_holiday_sale": percent, banner,
 * title and the start and end dates. The sale is on while today is inside those dates and the
 * saved holiday-sale flag is still set.
 */
public class SaleConfig {
    public static final String KEY_HOLIDAY_SALE = "lanreno_holiday_sale";
    private static SaleConfig instance;

    public static synchronized SaleConfig getInstance() {
        if (instance == null) {
            instance = new SaleConfig();
        }
        return instance;
    }

    /** The configured sale, or an empty model (percent 0, no dates) when none is set. */
    public HolidaySaleModel getConfig() {
        HolidaySaleModel model = readConfig();
        return model != null ? model : new HolidaySaleModel();
    }

    /** The configured sale, or null when remote config holds none or it does not parse. */
    public HolidaySaleModel readConfig() {
        try {
            String json = FirebaseRemoteConfig.getInstance().getString(KEY_HOLIDAY_SALE);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return new Gson().fromJson(json, HolidaySaleModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** True while the configured sale's dates include now. */
    public boolean isInSalePeriod() {
        HolidaySaleModel model = readConfig();
        if (model == null || model.getStartDateString() == null || model.getEndDateString() == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return model.getStartTime() <= now && now <= model.getEndTime();
    }

    public static boolean isSaleEnabled() {
        return HolidaySaleManager.isHolidaySaleActive();
    }
}
