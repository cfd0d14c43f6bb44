/*
 * Larger promo card for the native placement, with icon, rotating banner images, name, body and a
 * styled call-to-action. It hides itself when there is no network at construction or no promo to
 * bind. loadPromo selects a promo through a new AppPromoSelector. bindPromo fills the views,
 * restarts banner rotation and sends clicks on all five views to that selector. Rotation stops
 * when the view leaves the window.
 */
package com.prirara.cross.coption.cos;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.cross.R;

public class NativeAppGrowthView extends LinearLayout {

    private AppPromo promo;
    private ImageView iconView, bannerView;
    private TextView nameView, contentView, ctaView;

    private AppPromoSelector promoSelector;

    private BannerRotator bannerLoader;


    public NativeAppGrowthView(Context context) {
        super(context);

        // Network is checked only here. Without it, the layout is not inflated and the child
        // fields stay null.
        if (!PromoUtils.isNetworkAvailable(getContext())) {
            setVisibility(View.GONE);
        } else {
            LinearLayout.inflate(getContext(), R.layout.ag_view_native_app_growth, this);

            iconView = findViewById(R.id.ag_iv_app_icon);
            bannerView = findViewById(R.id.ag_iv_app_banner);
            nameView = findViewById(R.id.ag_tv_app_name);
            contentView = findViewById(R.id.ag_tv_app_content);
            ctaView = findViewById(R.id.ag_btn_cta);
        }
    }

    public void loadPromo() {
        // Reset so a failed selection leaves nothing to bind. No network check is made at this
        // point.
        promo = null;

        promoSelector = new AppPromoSelector();
        promoSelector.selectNative();

        final AppPromo promo = promoSelector.getSelectedPromo();

        if (promo != null)
            this.promo = promo;
    }

    public boolean bindPromo() {
        try {
            if (promo == null) {
                setVisibility(View.GONE);
                return false;
            }

            if (!TextUtils.isEmpty(promo.getAppIcon()))
                PromoUtils.loadThumbnail(iconView, promo.getAppIcon());

            if (!promo.getBannerNative().isEmpty()) {
                // The banner view is made visible only when there are images; otherwise the
                // layout's visibility stands.
                bannerView.setVisibility(View.VISIBLE);
                
                // The rotator is rebuilt on each bind so it follows the currently bound promo.
                if(bannerLoader != null){
                    bannerLoader.stop();
                }
                bannerLoader = new BannerRotator(bannerView, promo.getBannerNative(), promo.getAppId(), false);
                bannerLoader.start();
            }

            if (!TextUtils.isEmpty(promo.getAppName()))
                nameView.setText(promo.getAppName());

            if (!TextUtils.isEmpty(promo.getAppBody()))
                contentView.setText(promo.getAppBody());

            AppPromo.CTAStyle cta = promo.getCtaStyle();
            // The style is optional here. Its own catch lets a bad colour string skip the rest of
            // the styling while click binding still runs.
            if (cta != null) {
                try {
                    if (!TextUtils.isEmpty(cta.getText())) {
                        final boolean isInstalled = PromoUtils.isPackageInstalled(promo.getAppId(), getContext());

                        // An installed app shows the "open" string instead of the campaign's
                        // button text.
                        ctaView.setText(isInstalled ? getContext().getString(R.string.open) : cta.getText());
                    }

                    if (!TextUtils.isEmpty(cta.getTextColor()))
                        ctaView.setTextColor(Color.parseColor(cta.getTextColor()));

                    // The pressed colour is listed first, so it wins over the catch-all empty
                    // state set; both colours are needed.
                    if (!TextUtils.isEmpty(cta.getNormal()) && !TextUtils.isEmpty(cta.getPress())) {
                        ColorStateList list = new ColorStateList(
                                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                                new int[]{
                                        Color.parseColor(cta.getPress()),
                                        Color.parseColor(cta.getNormal())
                                });
                        ctaView.setBackgroundTintList(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The banner image is clickable too, unlike in the banner row.
            promoSelector.bindClickListeners(iconView, contentView, ctaView, bannerView, nameView);
            
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(bannerLoader !=null){
            bannerLoader.stop();
        }
    }
}
