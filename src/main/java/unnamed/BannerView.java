package unnamed;

import android.content.Context;

/** The app's bottom banner slot ("banner_bottom"): house banner, AdMob or Unity as its config says. */
public class BannerView extends BannerAdContainer {

    public BannerView(Context context) {
        super(context);
    }

    @Override
    protected String getAdSlotId() {
        return "banner_bottom";
    }

    @Override
    protected String getUnityPlacementId() {
        return "Banner_Android";
    }

    @Override
    protected String getAdMobUnitId() {
        return "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    }
}
