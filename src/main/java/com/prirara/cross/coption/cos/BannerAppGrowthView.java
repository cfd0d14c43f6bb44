/*
 * Compact promo row showing a banner-placement promo's icon, name, body and call-to-action button.
 * Callers run loadPromo to choose a promo through a fresh AppPromoSelector, then bindPromo to fill
 * the views and send their clicks to that same selector. Without network, loadPromo leaves no
 * promo and bindPromo returns false.
 */
package com.prirara.cross.coption.cos;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.cross.R;

public class BannerAppGrowthView extends LinearLayout {

    private AppPromo promo;
    private ImageView iconView;
    private TextView nameView, contentView, ctaView;

    private AppPromoSelector promoSelector;


    public BannerAppGrowthView(Context context) {
        super(context);
        // Inflation failure is only logged, and the child view fields stay null.
        try {
            LinearLayout.inflate(getContext(), R.layout.ag_view_banner_app_growth, this);
            iconView = findViewById(R.id.ag_iv_app_icon);
            nameView = findViewById(R.id.ag_tv_app_name);
            contentView = findViewById(R.id.ag_tv_app_content);
            ctaView = findViewById(R.id.ag_btn_cta);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadPromo() {
        // Reset first, so a failed or offline load never leaves the previous promo to bind.
        promo = null;
        if (!PromoUtils.isNetworkAvailable(getContext())) {
            return;
        }

        // Kept because bindPromo registers the views' click listeners on this selector; bindPromo
        // therefore depends on loadPromo having run.
        promoSelector = new AppPromoSelector();
        promoSelector.selectBanner();
        final AppPromo promo = promoSelector.getSelectedPromo();

        if (promo != null) {
            this.promo = promo;
        }
    }

    public boolean bindPromo() {
        if (promo == null) {
            return false;
        }

        try {
            if (!TextUtils.isEmpty(promo.getAppIcon()))
                PromoUtils.loadThumbnail(iconView, promo.getAppIcon());

            if (!TextUtils.isEmpty(promo.getAppName()))
                nameView.setText(promo.getAppName());

            if (!TextUtils.isEmpty(promo.getAppBody()))
                contentView.setText(promo.getAppBody());

            // getCtaStyle() is used without a null check. A promo with no style ends in the catch
            // block, and bindPromo returns false.
            if (!TextUtils.isEmpty(promo.getCtaStyle().getText())) {

                final boolean isInstalled = PromoUtils.isPackageInstalled(promo.getAppId(), getContext());

                // An installed app shows the "open" string instead of the campaign's button text.
                ctaView.setText(isInstalled ? getContext().getString(R.string.open) : promo.getCtaStyle().getText());
            }

            // The tint applies only when both colours are present. The pressed state is listed
            // first so it wins over the catch-all empty state set.
            if (!TextUtils.isEmpty(promo.getCtaStyle().getNormal()) && !TextUtils.isEmpty(promo.getCtaStyle().getPress())) {
                ColorStateList list = new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                        new int[]{
                                Color.parseColor(promo.getCtaStyle().getPress()),
                                Color.parseColor(promo.getCtaStyle().getNormal())
                        });
                ctaView.setBackgroundTintList(list);
            }

            promoSelector.bindClickListeners(iconView, nameView, contentView, ctaView);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
