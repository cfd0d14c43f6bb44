package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdMob banner events of a BannerAdContainer: a loaded banner replaces the container's content; a
 * failed one hides the container unless the house banner is already showing.
 */
class AdMobBannerListener extends AdListener {
    private final BannerAdContainer container;
    private final boolean houseBannerShown;
    private final AdView adView;

    AdMobBannerListener(BannerAdContainer container, boolean houseBannerShown, AdView adView) {
        this.container = container;
        this.houseBannerShown = houseBannerShown;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (!houseBannerShown) {
            container.setVisibility(View.GONE);
        }
    }
}
