/*
 * Sends click, show, duration and close events for a full-screen or rewarded video ad, reading all
 * inputs from one shared RewardFullContext. Clicks flow from the listeners built in
 * createRewardBar into reportClickEvent, which maps the clicked view's id to an event label and
 * may also send a detailed click_other record. Show reporting relies on flags in the context:
 * showReported is set by each show method and gates reportShow and trackPlayDuration, while
 * showPosted lets the posted work in reportShowWithParams report only once. trackPlayDuration
 * keeps its start time in durationStart, so a show must be reported before any elapsed time is
 * sent.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.component.utils.l;
import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.c.c;
import com.bytedance.sdk.openadsdk.core.j;
import com.bytedance.sdk.openadsdk.core.model.g;
import com.bytedance.sdk.openadsdk.core.model.n;
import com.bytedance.sdk.openadsdk.core.model.p;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoReporter {
    /**
     * Shared with the activity and controllers; methods read and write its flags and timestamps,
     * so every caller must use the same instance.
     */
    private final RewardFullContext videoContext;

    public RewardVideoReporter(RewardFullContext videoContext) {
        this.videoContext = videoContext;
    }

    /**
     * Static so listener callbacks can call it with the reporter passed in. The if/else chain
     * stops at the first id match and sends one labelled event; the play-related labels also carry
     * duration and percent from buildPlayData, while the rest send no payload. A null view sends
     * nothing.
     */
    static void reportClickEvent(RewardVideoReporter reporter, View view, float f, float f2, float f3, float f4, SparseArray sparseArray, int toolType, int deviceId, int source) {
        if (view != null) {
            TTBaseVideoActivity activity = reporter.videoContext.activity;
            if (view.getId() == l.h(activity, "tt_rb_score")) {
                reporter.sendEvent("click_play_star_level", null);
            } else if (view.getId() == l.h(activity, "tt_comment_vertical") || view.getId() == l.h(activity, "tt_reward_ad_description")) {
                reporter.sendEvent("click_play_star_nums", null);
            } else if (view.getId() == l.h(activity, "tt_reward_ad_appname")) {
                reporter.sendEvent("click_play_source", null);
            } else if (view.getId() == l.h(activity, "tt_reward_ad_icon")) {
                reporter.sendEvent("click_play_logo", null);
            } else if (view.getId() == l.h(activity, "tt_video_reward_bar") || view.getId() == l.h(activity, "tt_click_lower_non_content_layout") || view.getId() == l.h(activity, "tt_click_upper_non_content_layout")) {
                reporter.sendEvent("click_start_play_bar", reporter.buildPlayData());
            } else if (view.getId() == l.h(activity, "tt_reward_ad_download")) {
                reporter.sendEvent("click_start_play", reporter.buildPlayData());
            } else if (view.getId() == l.h(activity, "tt_video_reward_container")) {
                reporter.sendEvent("click_video", reporter.buildPlayData());
            } else if (view.getId() == l.h(activity, "tt_reward_ad_download_backup") || view.getId() == l.h(activity, "tt_reward_full_endcard_vast_image")) {
                reporter.sendEvent("fallback_endcard_click", reporter.buildPlayData());
            }
            n adData = reporter.videoContext.adData;
            // This second check runs independently of the first, and only when adData is non-null
            // and J() is not 1. Its id list lacks tt_reward_full_endcard_vast_image, so a click
            // there sends fallback_endcard_click but no click_other.
            if (adData != null && adData.J() != 1 && reporter.videoContext.adData != null) {
                activity = reporter.videoContext.activity;
                int id = view.getId();
                if (id == l.h(activity, "tt_rb_score") || id == l.h(activity, "tt_comment_vertical") || id == l.h(activity, "tt_reward_ad_appname") || id == l.h(activity, "tt_reward_ad_icon") || id == l.h(activity, "tt_video_reward_bar") || id == l.h(activity, "tt_click_lower_non_content_layout") || id == l.h(activity, "tt_click_upper_non_content_layout") || id == l.h(activity, "tt_reward_ad_download") || id == l.h(activity, "tt_video_reward_container") || id == l.h(activity, "tt_reward_ad_download_backup") || id == l.h(activity, "tt_reward_ad_description")) {
                    Map<String, Object> stats = null;
                    // rit_scene is attached only when it is set; otherwise stats stays null.
                    if (!TextUtils.isEmpty(reporter.videoContext.ritScene)) {
                        stats = new HashMap<>();
                        stats.put("rit_scene", reporter.videoContext.ritScene);
                    }
                    int deviceOrientation = com.bytedance.sdk.openadsdk.l.c.D(j.a());
                    float screenDensity = com.bytedance.sdk.openadsdk.l.c.z(j.a());
                    float screenScale = com.bytedance.sdk.openadsdk.l.c.B(j.a());
                    // Collects the four coordinates, the current time, values taken from the video
                    // view, the device, source and tool type, the track points and the screen
                    // values read above into one g value for c.a under the click_other label.
                    g clickEvent = new g.a().f(f).e(f2).d(f3).c(f4).b(System.currentTimeMillis()).a(0L).b(com.bytedance.sdk.openadsdk.l.c.p(reporter.videoContext.layoutHelper.getVideoView())).a(com.bytedance.sdk.openadsdk.l.c.p(null)).c(com.bytedance.sdk.openadsdk.l.c.x(reporter.videoContext.layoutHelper.getVideoView())).d(com.bytedance.sdk.openadsdk.l.c.x(null)).d(deviceId).e(source).f(toolType).a(sparseArray).b(com.bytedance.sdk.openadsdk.core.g.m().j() ? 1 : 2).c(deviceOrientation).a(screenDensity).b(screenScale).a();
                    c.a(activity, "click_other", reporter.videoContext.adData, clickEvent, reporter.videoContext.eventTag, true, stats, -1);
                }
            }
        }
    }

    /**
     * The payload reaches c.k only for rewarded videos; for other ads it is replaced by null, so
     * data the caller passes is dropped.
     */
    final void sendEvent(String str, JSONObject obj) {
        RewardFullContext player = this.videoContext;
        c.k(player.activity, player.adData, player.eventTag, str, player.isRewardVideo ? obj : null);
    }

    /**
     * Duration falls back to 0 when no player exists. Any throwable is swallowed; if it occurs
     * before the object is created, for example with a null controller, the result is null.
     */
    private JSONObject buildPlayData() {
        JSONObject data = null;
        try {
            VideoPlayer videoPlayer = this.videoContext.videoController.videoPlayer;
            long h = videoPlayer != null ? videoPlayer.getDuration() : 0;
            int n = this.videoContext.videoController.getPlayPercent();
            data = new JSONObject();
            data.put("duration", h);
            data.put("percent", n);
        } catch (Throwable th) {
        }
        return data;
    }

    public void reportShow() {
        Map<String, Object> stats = null;
        if (!TextUtils.isEmpty(this.videoContext.ritScene)) {
            stats = new HashMap();
            stats.put("rit_scene", this.videoContext.ritScene);
            // Width, height and alpha of the view found by this fixed id are stored as a JSON
            // string; if the lookup returns null, the puts throw and an empty object is stored.
            View rootView = this.videoContext.activity.findViewById(16908290);
            JSONObject skeleton = new JSONObject();
            try {
                skeleton.put("width", rootView.getWidth());
                skeleton.put("height", rootView.getHeight());
                skeleton.put("alpha", rootView.getAlpha());
            } catch (Throwable th) {
            }
            stats.put("root_view", skeleton.toString());
        }
        // Runs when no show has been reported yet, or when l.c returns false for the ad data; a
        // repeat call is skipped only when the flag is already set and that check returns true.
        // The flag is set before the report is sent.
        if (!this.videoContext.showReported.get() || !com.bytedance.sdk.openadsdk.core.model.l.c(this.videoContext.adData)) {
            this.videoContext.showReported.set(true);
            RewardFullContext player = this.videoContext;
            c.a(player.activity, player.adData, player.eventTag, stats, player.showExtra);
            TTBaseVideoActivity tTBaseVideoActivity = this.videoContext.activity;
            if (tTBaseVideoActivity instanceof ShowReportable) {
                ((ShowReportable) tTBaseVideoActivity).onShowReported();
            }
            // Passes -1 as the last argument, where reportShowWithParams and reportVideoShow can
            // pass a value from the dynamic view instead.
            AdStateReporter.reportShow(this.videoContext.activity.findViewById(16908290), this.videoContext.adData, -1);
        }
    }

    /**
     * Marks the show as reported at once, but the report itself waits until the view runs the
     * posted task, so showReported can read true before anything has been sent.
     */
    public void reportShowWithParams(final Map<String, Object> stats) {
        this.videoContext.showReported.set(true);
        View rootView = this.videoContext.activity.findViewById(16908290);
        // Falls back to the window's decor view so that post always has a view to run on.
        if (rootView == null) {
            rootView = this.videoContext.activity.getWindow().getDecorView();
        }
        final View contentView = rootView;
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // getAndSet lets only the first posted task send the report, even if this method
                // is called several times.
                if (!RewardVideoReporter.this.videoContext.showPosted.getAndSet(true)) {
                    Map<String, Object> reportStats = stats;
                    try {
                        JSONObject skeleton = new JSONObject();
                        skeleton.put("width", contentView.getWidth());
                        skeleton.put("height", contentView.getHeight());
                        skeleton.put("alpha", contentView.getAlpha());
                        // A non-null caller map is written into directly, so the caller's map
                        // gains a root_view entry.
                        if (reportStats == null) {
                            reportStats = new HashMap();
                        }
                        reportStats.put("root_view", skeleton.toString());
                    } catch (Throwable th) {
                    }
                    c.a(RewardVideoReporter.this.videoContext.activity, RewardVideoReporter.this.videoContext.adData, RewardVideoReporter.this.videoContext.eventTag, reportStats, RewardVideoReporter.this.videoContext.showExtra);
                    // Reads the original stats, not reportStats, so the dynamic value is passed
                    // only when the caller supplied dynamic_show_type and a dynamic view exists;
                    // otherwise -1 is passed.
                    boolean isDynamic = RewardVideoReporter.this.videoContext.dynamicView != null && stats != null && stats.containsKey("dynamic_show_type");
                    if (RewardVideoReporter.this.videoContext.activity instanceof ShowReportable) {
                        ((ShowReportable) RewardVideoReporter.this.videoContext.activity).onShowReported();
                    }
                    AdStateReporter.reportShow(RewardVideoReporter.this.videoContext.activity.findViewById(16908290), RewardVideoReporter.this.videoContext.adData, isDynamic ? RewardVideoReporter.this.videoContext.dynamicView.o() : -1);
                }
            }
        });
    }

    /**
     * Does nothing when adData is null. The type code is 7 for a show and 8 otherwise; slotInfo
     * must be non-null, because its slot and request ids are read without a check.
     */
    public void reportAdEvent(final boolean isShow) {
        if (this.videoContext.adData != null) {
            int adId = this.videoContext.adData.aX();
            String ext = this.videoContext.adData.ba();
            com.bytedance.sdk.openadsdk.h.a.b adEvent = new com.bytedance.sdk.openadsdk.h.a.b<>();
            adEvent.a(isShow ? 7 : 8);
            adEvent.e(String.valueOf(adId));
            adEvent.g(ext);
            adEvent.c(this.videoContext.slotInfo.slotId);
            adEvent.i(this.videoContext.slotInfo.requestId);
            adEvent.j(this.videoContext.adData.ad());
            adEvent.f(this.videoContext.adData.Z());
            EventReporter.getInstance().report(adEvent);
        }
    }

    /**
     * Unlike reportShow, this sends a report on every call without checking showReported.
     */
    public void reportVideoShow() {
        Map<String, Object> videoShowExt = new HashMap();
        int dynamicShow = 0;
        // dynamic_show_type is added only when activity.x() is true and a dynamic view exists;
        // dynamicShow records the same condition for the last argument below.
        if (this.videoContext.activity.x() && this.videoContext.dynamicView != null) {
            dynamicShow = 1;
            videoShowExt.put("dynamic_show_type", Integer.valueOf(this.videoContext.dynamicView.o()));
        }
        if (!TextUtils.isEmpty(this.videoContext.ritScene)) {
            videoShowExt.put("rit_scene", this.videoContext.ritScene);
        }
        View rootView = this.videoContext.activity.findViewById(16908290);
        JSONObject skeleton = new JSONObject();
        try {
            skeleton.put("width", rootView.getWidth());
            skeleton.put("height", rootView.getHeight());
            skeleton.put("alpha", rootView.getAlpha());
        } catch (Throwable th) {
        }
        // root_view is always added here, even as an empty object when reading the view fails.
        videoShowExt.put("root_view", skeleton.toString());
        this.videoContext.showReported.set(true);
        RewardFullContext player = this.videoContext;
        c.a(player.activity, player.adData, player.eventTag, videoShowExt, player.showExtra);
        TTBaseVideoActivity tTBaseVideoActivity = this.videoContext.activity;
        if (tTBaseVideoActivity instanceof ShowReportable) {
            ((ShowReportable) tTBaseVideoActivity).onShowReported();
        }
        rootView = this.videoContext.activity.findViewById(16908290);
        player = this.videoContext;
        AdStateReporter.reportShow(rootView, player.adData, dynamicShow != 0 ? player.dynamicView.o() : -1);
    }

    /**
     * Returns without effect when the context is null.
     */
    public void trackPlayDuration(boolean isPause) {
        if (this.videoContext == null) {
        } else {
            // Pausing, or resuming before any show is reported, only restarts the clock. Otherwise
            // the elapsed milliseconds are sent as a string and the start is cleared: a
            // durationStart of 10000 with the clock at 13500 sends "3500".
            if (isPause || !this.videoContext.showReported.get()) {
                this.videoContext.durationStart = SystemClock.elapsedRealtime();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(SystemClock.elapsedRealtime() - this.videoContext.durationStart);
                c.a(sb.toString(), this.videoContext.adData, this.videoContext.activity.c_3, this.videoContext.videoController.getReportExtra());
                this.videoContext.durationStart = 0;
            }
            // Sent for every non-null context, with 4 on pause and 8 otherwise.
            AdStateReporter.reportState(this.videoContext.adData, isPause ? 4 : 8);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    public RewardBarClickListener createRewardBar() {
        RewardBarClickListener rb = new RewardBarClickListener(this.videoContext.activity, this.videoContext.adData, this.videoContext.eventTag, this.videoContext.isRewardVideo ? 7 : 5) {
            @Override
            public void onRewardBarClick(View clickArea, float xDownInView, float yDownInView, float xUpInView, float yUpInView, SparseArray<ClickTrackInfo.Point> clickTrackInfo, int toolType, int deviceId, int source, boolean showClose) {
                com.bytedance.sdk.component.utils.j.k("TTAD.RFCONTEXT", "ccr log, onRewardBarClick , x = " + xDownInView);
                // When adData.ax() is true, a String tag stored on the clicked view under a fixed
                // key becomes the deep link.
                if (RewardVideoReporter.this.videoContext.adData != null && RewardVideoReporter.this.videoContext.adData.ax() && clickArea != null) {
                    Object deeplink = clickArea.getTag(570425345);
                    if (deeplink instanceof String) {
                        setDeeplinkUrl((String) deeplink);
                    }
                }
                Map<String, Object> extraParams = new HashMap();
                // click_scence is 2 once the end card has shown, otherwise 3 when p.i returns true
                // for the ad, otherwise 1.
                if (RewardVideoReporter.this.videoContext.endCardShown.get()) {
                    extraParams.put("click_scence", Integer.valueOf(2));
                } else if (com.bytedance.sdk.openadsdk.core.model.p.i(RewardVideoReporter.this.videoContext.adData)) {
                    extraParams.put("click_scence", Integer.valueOf(3));
                } else {
                    extraParams.put("click_scence", Integer.valueOf(1));
                }
                setExtraParams(extraParams);
                RewardVideoReporter.this.videoContext.activity.i(clickArea);
                // Clicks on tt_playable_play also send a loading event, with the playable URL when
                // one is present.
                if (clickArea.getId() == com.bytedance.sdk.component.utils.l.h(RewardVideoReporter.this.videoContext.activity, "tt_playable_play") && com.bytedance.sdk.openadsdk.core.model.p.i(RewardVideoReporter.this.videoContext.adData)) {
                    Map<String, Object> playableExt = new HashMap();
                    if (RewardVideoReporter.this.videoContext.adData.K() != null) {
                        playableExt.put("playable_url", RewardVideoReporter.this.videoContext.adData.K().A());
                    }
                    com.bytedance.sdk.openadsdk.c.c.E(RewardVideoReporter.this.videoContext.activity, RewardVideoReporter.this.videoContext.adData, RewardVideoReporter.this.videoContext.eventTag, "click_playable_download_button_loading", playableExt);
                }
                RewardVideoReporter.this.videoContext.clickHandler.handleClick(clickArea, xDownInView, yDownInView, xUpInView, yUpInView, clickTrackInfo, toolType, deviceId, source, new RewardClickHandler.Callback() {
                });
                // Sent after the click handler runs, on every reward bar click.
                AdStateReporter.reportState(RewardVideoReporter.this.videoContext.adData, 9);
            }
        };
        rb.setRootView(this.videoContext.activity.findViewById(16908290));
        rb.setDislikeView(this.videoContext.activity.findViewById(l.h(j.a(), "tt_top_dislike")));
        // rit_scene is set up front only when it is present.
        if (!TextUtils.isEmpty(this.videoContext.ritScene)) {
            Map<String, Object> param = new HashMap();
            param.put("rit_scene", this.videoContext.ritScene);
            rb.setExtraParams(param);
        }
        // The click handler's download listener is shared with the reward bar when one exists.
        AppDownloadListener downloadListener = this.videoContext.clickHandler.downloadListener;
        if (downloadListener != null) {
            rb.setDownloadListener(downloadListener);
        }
        this.videoContext.rewardBarManager.setClickListener(rb);
        DynamicClickListener dynamicClickListener = new DynamicClickListener(this.videoContext.activity, this.videoContext.adData, this.videoContext.eventTag, this.videoContext.isRewardVideo ? 7 : 5) {
            @Override
            public void onDynamicClick(View view, float f, float f2, float f3, float f4, SparseArray<ClickTrackInfo.Point> sparseArray, boolean z) {
                try {
                    // toolType, deviceId and source are not parameters of this callback and are
                    // read from the listener itself. A failure in reportClickEvent is logged, and
                    // state 9 is still sent afterwards.
                    RewardVideoReporter.reportClickEvent(RewardVideoReporter.this, view, f, f2, f3, f4, sparseArray, toolType, deviceId, source);
                } catch (Exception e) {
                    com.bytedance.sdk.component.utils.j.z("TTAD.RFCONTEXT", "onClickReport error :" + e.getMessage());
                }
                AdStateReporter.reportState(RewardVideoReporter.this.videoContext.adData, 9);
            }
        };
        // Returns the controller's current position whenever the reward bar asks for progress.
        rb.setProgressProvider(new ProgressTracker.Provider() {
            @Override
            public long getVideoProgress() {
                return RewardVideoReporter.this.videoContext.videoController.getCurrentPosition();
            }
        });
        // rb fills two listener slots, alongside the dynamic listener and the video controller.
        this.videoContext.layoutHelper.bindClickListeners(rb, rb, dynamicClickListener, this.videoContext.videoController);
        this.videoContext.clickTracker.addClickListener(rb);
        RewardFullContext player = this.videoContext;
        player.clickTracker.bindAd(player.adData, player.eventTag);
        return rb;
    }

    public void reportCloseClick() {
        Map<String, Object> ext = new HashMap();
        if (p.i(this.videoContext.adData)) {
            RewardBarManager cacheManager = this.videoContext.rewardBarManager;
            // Milliseconds since the reward bar manager's showTime: a showTime of 1000 with the
            // clock at 6000 gives 5000. It is added only when p.i returns true.
            long closeTimeFromRewardBarShow = System.currentTimeMillis() - cacheManager.showTime;
            ext.put("duration", Long.valueOf(closeTimeFromRewardBarShow));
        }
        Context context = this.videoContext.activity.getApplicationContext();
        n adData = this.videoContext.adData;
        TTBaseVideoActivity tTBaseVideoActivity = this.videoContext.activity;
        // The ext map is dropped, and null is sent instead, when activity.w() returns true.
        c.A(context, adData, tTBaseVideoActivity.c_3, "click_close", tTBaseVideoActivity.w() ? null : ext);
    }
}
