/*
 * A layout that shows one native cross-promotion card: icon, app name, body text and a
 * call-to-action button. Callers run refresh to pick a promo through AppPromoSelector, then render
 * to fill the views and bind clicks; render hides the view and returns false when no promo was
 * picked. When no network is available at construction, the layout is never inflated and the view
 * is hidden, so the child view fields stay null.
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

public class NativeBannerView extends LinearLayout {

    private ImageView iconView;
    private TextView nameView;
    private TextView bodyView;
    private TextView ctaView;
    private AppPromoSelector promoLoader;
    private AppPromo promo;

    public NativeBannerView(Context context) {
        super(context);
        // Checked once at construction; a later change in connectivity does not inflate the
        // layout.
        if (!PromoUtils.isNetworkAvailable(getContext())) {
            setVisibility(View.GONE);
        } else {
            inflate(getContext(), R.layout.ag_view_native_banner, this);
            iconView = findViewById(R.id.ag_iv_app_icon);
            nameView = findViewById(R.id.ag_tv_app_name);
            bodyView = findViewById(R.id.ag_tv_app_content);
            ctaView = findViewById(R.id.ag_btn_cta);
        }
    }

    public void refresh() {
        // Cleared first so a failed selection leaves nothing from an earlier refresh.
        promo = null;
        // A new selector each time; render reuses this same one to bind clicks, so refresh must
        // run before render.
        promoLoader = new AppPromoSelector();
        promoLoader.selectNative();
        AppPromo promoItem = promoLoader.getSelectedPromo();
        if (promoItem != null) {
            promo = promoItem;
        }
    }

    public boolean render() {
        try {
            // Covers both a view that was never refreshed and a refresh that selected nothing.
            if (promo == null) {
                setVisibility(View.GONE);
                return false;
            } else {
                // Empty fields leave the layout's existing content in place.
                if (!TextUtils.isEmpty(promo.getAppIcon())) {
                    PromoUtils.loadThumbnail(iconView, promo.getAppIcon());
                }
                if (!TextUtils.isEmpty(promo.getAppName())) {
                    nameView.setText(promo.getAppName());
                }
                if (!TextUtils.isEmpty(promo.getAppBody())) {
                    bodyView.setText(promo.getAppBody());
                }
                AppPromo.CTAStyle ctaStyle = promo.getCtaStyle();
                if (ctaStyle != null) {
                    try {
                        if (!TextUtils.isEmpty(ctaStyle.getText())) {
                            // For a target app that is already installed, the "open" string
                            // replaces the configured label.
                            boolean isInstalled = PromoUtils.isPackageInstalled(promo.getAppId(), getContext());
                            ctaView.setText(isInstalled ? getContext().getString(R.string.open) : ctaStyle.getText());
                        }
                        if (!TextUtils.isEmpty(ctaStyle.getTextColor())) {
                            // A color string that Color.parseColor rejects throws into the inner
                            // catch, skipping the remaining style steps while clicks are still
                            // bound.
                            ctaView.setTextColor(Color.parseColor(ctaStyle.getTextColor()));
                        }
                        if (!TextUtils.isEmpty(ctaStyle.getNormal()) && !TextUtils.isEmpty(ctaStyle.getPress())) {
                            // The pressed state comes first because ColorStateList uses the first
                            // matching state set; the empty set matches every state.
                            int[][] states = new int[][] {
                                    new int[] {android.R.attr.state_pressed},
                                    new int[] {}
                            };
                            int[] colors = new int[]{
                                    Color.parseColor(ctaStyle.getPress()),
                                    Color.parseColor(ctaStyle.getNormal())
                            };
                            ColorStateList colorList = new ColorStateList(states, colors);
                            ctaView.setBackgroundTintList(colorList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                promoLoader.bindClickListeners(iconView, nameView, bodyView, ctaView);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
