/*
 * Builds the purchase screen's banner list from the current sale state and exposes it as LiveData;
 * buildBanners reads the holiday sale and the flash sale tracker each time it runs, and getBanners
 * caches the first result for this ViewModel's life.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.billing.model.BannerModel;
import com.lanreno.ramoptimizer.billing.model.EventType;
import com.lanreno.ramoptimizer.billing.model.HolidaySaleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase screen's banner carousel: the season-sale banner while that sale runs, the
 * limited-offer banner while the flash sale runs, then the feature banner.
 */
public class PurchaseViewModel extends ViewModel {
    private MutableLiveData<List<BannerModel>> banners;

    /**
     * Built once on the first call; a sale that starts or ends later does not change the list
     * until a new ViewModel is made.
     */
    public LiveData<List<BannerModel>> getBanners() {
        if (banners == null) {
            banners = new MutableLiveData<>();
            banners.setValue(buildBanners());
        }
        return banners;
    }

    static List<BannerModel> buildBanners() {
        List<BannerModel> list = new ArrayList<>();
        HolidaySaleModel holidaySale = HolidaySaleManager.getHolidaySale();
        if (holidaySale != null) {
            String url = holidaySale.getBannerSale();
            BannerModel season = new BannerModel("season_offer", EventType.SEASON_OFFER,
                    url == null || url.isEmpty() ? String.valueOf(R.drawable.ey) : url);
            season.setStartTime(holidaySale.getStartTime());
            season.setEndTime(holidaySale.getEndTime());
            list.add(season);
        }
        SaleTracker tracker = SaleTracker.getInstance();
        if (tracker.isSaleRunning()) {
            // With no daily sale in config the URL stays null, so the drawable fallback is used.
            String url = tracker.getDailySale() != null ? tracker.getDailySale().getBannerUrl() : null;
            BannerModel offer = new BannerModel("common_offer", EventType.COMMON_OFFER,
                    url == null || url.isEmpty() ? String.valueOf(R.drawable.ez) : url);
            offer.setEndTime(tracker.getEndTime());
            list.add(offer);
        }
        // Added in every case, so the list is never empty and the feature banner is always last.
        list.add(new BannerModel("feature_intro", EventType.FEAT_INTRO, String.valueOf(R.raw.premium_intro)));
        return list;
    }
}
