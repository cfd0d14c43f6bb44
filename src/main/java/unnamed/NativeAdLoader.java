/*
 * Holds at most one ad view per slot. load and preload both call request, which does nothing while
 * a request runs or a view is held; otherwise it asks Pangle for one feed ad with the subclass's
 * code id. A filled ad becomes a plain vertical layout of its title and description. An error or
 * an empty fill falls back to loadHousePromo, which keeps the promo view only if bindPromo returns
 * true. show moves the held view into a container, and destroy detaches and drops it so the next
 * request can load again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.prirara.cross.coption.cos.NativeAppGrowthView;

import java.util.List;

/**
 * One native slot: requests a Pangle feed ad and, when none is filled, falls back to the house
 * native promo (NativeAppGrowthView). A loaded ad stays until destroy; show puts it in a container.
 */
public abstract class NativeAdLoader {
    /**
     * Non-null means an ad is ready; isLoaded and show read it, and only destroy clears it.
     */
    private View adView;
    private boolean loading;

    /** The Pangle code id of this slot. */
    protected abstract String getCodeId();

    public boolean isLoaded() {
        return adView != null;
    }

    public boolean isLoading() {
        return loading;
    }

    public void load(Context context, ViewGroup container, NativeTemplateAdManager.AdLoadListener listener) {
        request(context, listener);
    }

    public void preload(Context context, NativeTemplateAdManager.AdLoadListener listener) {
        request(context, listener);
    }

    private void request(final Context context, final NativeTemplateAdManager.AdLoadListener listener) {
        // Stops duplicate requests and keeps an already held or shown view from being replaced.
        if (loading || adView != null) {
            return;
        }
        loading = true;
        AdSlot slot = new AdSlot.Builder().setCodeId(getCodeId()).setAdCount(1).build();
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(slot, new SafeFeedAdListener(new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                loadHousePromo(context, listener);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    loadHousePromo(context, listener);
                    return;
                }
                adView = feedAdView(context, ads.get(0));
                // Both fields are set before onAdLoaded, so the listener sees isLoaded true and
                // isLoading false.
                loading = false;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }));
    }

    private void loadHousePromo(Context context, NativeTemplateAdManager.AdLoadListener listener) {
        // Cleared first, so a failed promo leaves the slot free for a later request.
        loading = false;
        NativeAppGrowthView promoView = new NativeAppGrowthView(context);
        promoView.loadPromo();
        if (promoView.bindPromo()) {
            adView = promoView;
            if (listener != null) {
                listener.onAdLoaded();
            }
        } else if (listener != null) {
            listener.onAdLoadFailed();
        }
    }

    private static View feedAdView(Context context, TTFeedAd ad) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(ad.getTitle());
        TextView description = new TextView(context);
        description.setText(ad.getDescription());
        layout.addView(title);
        layout.addView(description);
        return layout;
    }

    /** Puts the loaded ad into the container, replacing its content. */
    public boolean show(ViewGroup container, boolean visible) {
        if (adView == null) {
            return false;
        }
        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // the view is detached from any earlier container first.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.setVisibility(View.VISIBLE);
        // With visible false, the container's own visibility is left as it was.
        if (visible) {
            container.setVisibility(View.VISIBLE);
        }
        return true;
    }

    public void destroy() {
        // Detaching before dropping the reference takes the ad off screen as well as out of this
        // slot.
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
        loading = false;
    }
}
