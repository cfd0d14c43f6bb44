package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/**
 * Unity banner events of a BannerAdContainer: a loaded banner replaces the container's content; a
 * failed one hides the container unless it already shows the house banner.
 */
class UnityBannerListener implements BannerView.IListener {
    private final BannerAdContainer container;
    private final BannerView bannerView;

    UnityBannerListener(BannerAdContainer container, BannerView bannerView) {
        this.container = container;
        this.bannerView = bannerView;
    }

    @Override
    public void onBannerLoaded(BannerView view) {
        container.removeAllViews();
        container.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerClick(BannerView view) {
    }

    @Override
    public void onBannerFailedToLoad(BannerView view, BannerErrorInfo errorInfo) {
        if (container.customView == null || container.customView.getParent() != container) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBannerLeftApplication(BannerView view) {
    }
}
