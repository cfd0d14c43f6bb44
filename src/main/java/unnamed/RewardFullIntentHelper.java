/*
 * Moves reward and full-screen ad state between an Intent or saved-state Bundle and a
 * RewardFullState. fillIntent writes the launch extras, restoreInfo reads them back from the
 * intent and then from the bundle, and saveInfo writes the bundle. All three use the same keys, so
 * the values round-trip. When both an intent and a bundle are given, the bundle is read second and
 * its values replace the intent's.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

public class RewardFullIntentHelper {

    public static void fillIntent(Intent intent, Activity activity, boolean showDownloadBar, String ritScene
            , boolean cache,String videoCachePath, com.bytedance.sdk.openadsdk.core.model.n model, String md5) {
        int bg = 0;
        // Without an activity, a flag is added to the intent and the angle stays 0. Otherwise the
        // default display's rotation is read, falling back to 0 if that throws.
        if(activity == null) {
            intent.addFlags(268435456);
            bg = 0;
        } else {
            try {
                Display display = activity.getWindowManager().getDefaultDisplay();
                bg = display.getRotation();
            } catch (Exception e) {
                Log.e("RewardFullDataManager", "", e);
                bg = 0;
            }
        }

        intent.putExtra("orientation_angle", bg);
        intent.putExtra("show_download_bar", showDownloadBar);

        if(!TextUtils.isEmpty(ritScene)) {
            intent.putExtra("rit_scene", ritScene);
        }
        // The cache path is written only when cache is true; otherwise a reader gets null.
        if (cache) {
            intent.putExtra("video_cache_url",videoCachePath);
        }

        // When common.e.w() is true, the model goes into the intent as a string, together with its
        // md5. Otherwise it is passed to the object from core.p.a() after that object's n() call.
        if(com.bytedance.sdk.openadsdk.common.e.w()) {
            intent.putExtra("multi_process_materialmeta", model.as().toString());
            intent.putExtra("multi_process_meta_md5", md5);
        } else {
            com.bytedance.sdk.openadsdk.core.p.a().n();
            com.bytedance.sdk.openadsdk.core.p.a().e(model);
        }
    }

    public static void restoreInfo(RewardFullState dataManager, Intent intent, Bundle bundle) {
        if (intent != null) {
            // A missing extra defaults to true here. Missing string extras read back as null and
            // overwrite the fields.
            boolean state=intent.getBooleanExtra("show_download_bar", true);
            dataManager.downloadBarManager.setShowDownloadBar(state);
            dataManager.ritScene=intent.getStringExtra("rit_scene");
            dataManager.videoManager.videoCacheUrl=intent.getStringExtra("video_cache_url");
            dataManager.metaMd5=intent.getStringExtra("multi_process_meta_md5");
            // reverseLandscape is true only for a stored angle of 3.
            dataManager.reverseLandscape=intent.getIntExtra("orientation_angle", 0) == 3;
            try {
                String price = intent.getStringExtra("client_bidding_aution_price");
                // An empty or absent price leaves biddingPrice as it was; a parse failure is
                // logged and also leaves it unchanged.
                if(!TextUtils.isEmpty(price)) {
                    dataManager.biddingPrice=Double.parseDouble(price);
                }
            } catch (Throwable e) {
                Log.e("RewardFullDataManager", "getInfoFromIntent: ", e);
            }
        }

        if (bundle != null) {
            dataManager.metaMd5=bundle.getString("multi_process_meta_md5");
            dataManager.videoManager.videoCacheUrl=bundle.getString("video_cache_url");
            dataManager.isMute=bundle.getBoolean("is_mute");
            dataManager.ritScene=bundle.getString("rit_scene");
            // A saved 0 or an absent key keeps the current videoCurrent.
            if(bundle.getLong("video_current") > 0L) {
                dataManager.videoManager.videoCurrent=bundle.getLong("video_current", 0L);
            }
            dataManager.setHasShowSkipButton(bundle.getBoolean("has_show_skip_btn"));
            try {
                String price = bundle.getString("client_bidding_aution_price");
                if(!TextUtils.isEmpty(price)) {
                    dataManager.biddingPrice=Double.parseDouble(price);
                }
            } catch (Throwable e) {
                Log.e("RewardFullDataManager", "getInfoFromBundle: ", e);
            }
        }

    }
    public static void saveInfo(RewardFullState dataManager, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        // A failure such as a null material is logged; keys put before it stay in the bundle.
        try {
            bundle.putString("multi_process_materialmeta", dataManager.material.as().toString());
            bundle.putString("multi_process_meta_md5", dataManager.metaMd5);
            bundle.putString("video_cache_url", dataManager.videoManager.videoCacheUrl);
            bundle.putLong("video_current", dataManager.videoManager.getVideoCurrent());
            bundle.putBoolean("is_mute", dataManager.isMute);
            bundle.putString("rit_scene", dataManager.ritScene);
            bundle.putBoolean("has_show_skip_btn", dataManager.hasShowSkipButton);
            Double price = dataManager.biddingPrice;
            // A null price is written as an empty string, which restoreInfo skips, so null
            // survives the round trip. A price of 1.5 is written as "1.5" and parsed back.
            bundle.putString("client_bidding_aution_price", price == null ? "" : String.valueOf(price));
        } catch (Throwable e) {
            Log.e("RewardFullDataManager", "onSaveInstanceState: ", e);
        }

    }



}
