/*
 * Shows a full-screen promotion for the campaign held by the shared AppGrowthCallbacks instance,
 * and reports each stage to the listener that instance forwards to. onCreate picks light or dark
 * status bar icons from the saved appearance mode and reports loading. It then inflates the layout
 * and reads the campaign. With no campaign it finishes with an error; otherwise it rotates the
 * interstitial banners, styles the call-to-action button and reports the ad as shown. The button
 * opens the campaign's link or store page, while back and the close icon finish and report
 * dismissal. onDestroy clears the shared campaign, so it must be set again before every launch.
 */
package com.prirara.cross.coption.cos;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.lanreno.ramoptimizer.MainApplication;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.prirara.cross.CleanerEnvironment;
import com.prirara.cross.R;

import java.util.Objects;

public class AppGrowthActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created at most once per activity instance, and only when the campaign has interstitial
     * banners. It is stopped in onDestroy.
     */
    private BannerRotator bannerLoader;

    /**
     * Read from AppGrowthCallbacks in onCreate; null there means there is nothing to show.
     */
    private AppPromo campaign;

    @Override
    public void onBackPressed() {
        // Finishes before reporting dismissal, in the same order as the close icon.
        finish();
        AppGrowthCallbacks.INSTANCE.onInterstitialDismissed();
    }

    @Override
    public void onClick(View v) {
        // Both ids are checked separately, and a clicked view matches at most one of them.
        if (v.getId() == R.id.ag_btn_cta) {
            AppGrowthCallbacks.INSTANCE.onAdClicked();

            // A non-empty link takes priority over the store page. For example, an empty link with
            // appId set opens the store entry for that id.
            if(!TextUtils.isEmpty(campaign.getAppLink())){
                PromoUtils.openUrl(this, campaign.getAppLink());
            }else{
                PromoUtils.openStore(this, campaign.getAppId());

            }
        }
        if (v.getId() == R.id.ag_iv_close) {
            finish();
            AppGrowthCallbacks.INSTANCE.onInterstitialDismissed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isDark = false;
        // The cast requires the environment listener to be the MainApplication. requireNonNull
        // throws if it is unset, before any layout is inflated.
        Context context = (MainApplication) Objects.requireNonNull(CleanerEnvironment.getInstance().getListener());

        int appearanceMode = AppPreferences.getCachedInstance().getAppearanceMode();

        // && binds tighter than ||, so the theme is dark for forced night mode, or for
        // follow-system mode when the configuration's night bits say night. Any other mode stays
        // light.
        if (appearanceMode == AppCompatDelegate.MODE_NIGHT_YES || appearanceMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            isDark = true;
        }

        final boolean isLightSystemBar = !isDark;
        final int apiVersion = Build.VERSION.SDK_INT;

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.sys_sec));

        //Tinting status bar icon color depending on theme value
        View decorView = window.getDecorView();
        // The light-status-bar flag needs API 23 (M). Dark themes and older devices get plain
        // visible flags instead.
        if (isLightSystemBar && apiVersion >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.peekDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        // Loading is reported before the campaign is read, so the listener sees it even on the
        // missing-campaign path.
        AppGrowthCallbacks.INSTANCE.onAdLoading();

        setContentView(R.layout.ag_view_app_interstitial);

        campaign = AppGrowthCallbacks.INSTANCE.getCampaign();

        ImageView campaignBanner = findViewById(R.id.ag_campaign_banner);

        final ImageView closeBtn = findViewById(R.id.ag_iv_close);
        final Button ctaButton = findViewById(R.id.ag_btn_cta);
        // Listeners are attached before the null check; on the null path the activity finishes
        // anyway.
        ctaButton.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

        // A missing campaign finishes the activity and reports an error, then a dismissal.
        // onAdShown below does not run on this path.
        if (campaign == null) {
            finish();
            AppGrowthCallbacks.INSTANCE.onError("Campaign not found");
            AppGrowthCallbacks.INSTANCE.onInterstitialDismissed();
            return;
        } else {

            if (!campaign.getBannerInterstital().isEmpty()) {
                // The guard keeps a single rotator if onCreate logic runs again on the same
                // instance.
                if(bannerLoader == null){
                    bannerLoader = new BannerRotator(campaignBanner, campaign.getBannerInterstital(), campaign.getAppId(), true);
                }
                bannerLoader.start();
            }

            // The style is optional. Text, text colour and tint each apply only when their strings
            // are non-empty.
            AppPromo.CTAStyle cta = campaign.getCtaStyle();
            if (cta != null) {
                // Color.parseColor throws IllegalArgumentException on a bad colour string. The
                // catch lets onAdShown still run, but styling steps after the failing one are
                // skipped.
                try {
                    if (!TextUtils.isEmpty(cta.getText()))
                        ctaButton.setText(cta.getText());

                    if (!TextUtils.isEmpty(cta.getTextColor()))
                        ctaButton.setTextColor(Color.parseColor(cta.getTextColor()));

                    if (!TextUtils.isEmpty(cta.getNormal()) && !TextUtils.isEmpty(cta.getPress())) {
                        // The pressed state is listed first because ColorStateList uses the first
                        // matching state set, and the empty set matches every other state. For
                        // example, press "#FF0000" with normal "#00FF00" gives red while held and
                        // green otherwise.
                        ctaButton.setBackgroundTintList(new ColorStateList(
                                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                                new int[]{
                                        Color.parseColor(cta.getPress()),
                                        Color.parseColor(cta.getNormal())
                                }));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only when a campaign was found.
        AppGrowthCallbacks.INSTANCE.onAdShown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing it here means AppInterstitialManager.show must set the campaign again before
        // the next launch.
        AppGrowthCallbacks.INSTANCE.setCampaign(null);

        if(bannerLoader != null){
            bannerLoader.stop();
        }
    }


}
