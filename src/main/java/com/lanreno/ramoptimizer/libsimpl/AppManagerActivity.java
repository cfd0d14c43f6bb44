/*
 * Extends the library's app manager screen with Glide icon loading, a removal callback, a banner
 * and back-press handling. onCreate configures the shared AppInfoProvider before the base class
 * runs, then adds a banner to bannerContainer. On back, once the base logic allows leaving, it
 * asks InterstitialAdManager to show an interstitial. When that call returns true, pendingFinish
 * makes the next onResume finish the screen; otherwise it posts a RatingPlaceholder event and
 * finishes at once.
 */
package com.lanreno.ramoptimizer.libsimpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.zaldevel.appamanger.AppInfoProvider;
import com.zaldevel.appamanger.AppManagerActivity2;
import com.lanreno.ramoptimizer.feature.rate.RatingPlaceholder;

import org.greenrobot.eventbus.EventBus;

import unnamed.BannerView;
import unnamed.InterstitialAdManager;
import unnamed.ScreenEvent;

public class AppManagerActivity extends AppManagerActivity2{

    /**
     * True between a back press whose interstitial call returned true and the next onResume, which
     * clears it and finishes.
     */
    private boolean pendingFinish = false;

    /**
     * A null context is ignored; FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the
     * application context, start this screen.
     */
    public static void open(Context context){
        if (context != null){
            Intent intent = new Intent(context, AppManagerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        boolean shouldFinish = handleBackPressed();
        if (shouldFinish) {
            InterstitialAdManager interstitialAdManager = InterstitialAdManager.instance;
            // The returned boolean decides whether finishing waits for onResume or happens right
            // below.
            pendingFinish = interstitialAdManager.tryShowDeepCleanInterstitial(
                    this,
                    "it_deep_app_manager",
                    "after",
                    "after",
                    this::finish
            );
            // The rating event is posted only on this immediate path, not when finishing is
            // deferred.
            if (!pendingFinish) {
                EventBus.getDefault().post(new RatingPlaceholder());
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // App icons load through Glide; a removed package makes the deep-clean screen rescan the
        // app data (mode 1) when it shows again.
        AppInfoProvider.getInstance(this)
                .setImageLoader((context, icon, view) -> Glide.with(view).load(icon).into(view))
                .setCallback(packageName -> {
                    ScreenEvent event = new ScreenEvent();
                    event.setEventType(1);
                    EventBus.getDefault().post(event);
                });
        // Provider setup runs before this call; the banner is added after it, and only when
        // bannerContainer is non-null.
        super.onCreate(savedInstanceState);
        if (bannerContainer != null) {
            try {
                // The banner fills the container's width and wraps its height; any failure
                // creating or adding it is printed and the screen carries on without it.
                bannerContainer.addView(new BannerView(this),
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag before finish keeps a later onResume from calling finish a second
        // time.
        if (pendingFinish) {
            pendingFinish = false;
            finish();
        }
    }
}
