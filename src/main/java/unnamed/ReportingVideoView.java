/*
 * Video view that fills in the base class's report hooks. Each hook builds a
 * VideoEventData.Builder from the current playback numbers and passes it to the matching
 * VideoEventReporter call. The constructor sets reportOnly, and the stored event listener goes
 * along with the complete and start reports. Progress and continue reports go to
 * getReportTarget(), while complete, pause and start go to the ad model.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class ReportingVideoView extends BaseVideoView {

    private final com.bytedance.sdk.openadsdk.c.e eventListener;

    public ReportingVideoView(@NonNull Context context, @NonNull ViewGroup wrapper, @NonNull com.bytedance.sdk.openadsdk.core.model.n model, com.bytedance.sdk.openadsdk.c.e listener) {
        super(context, wrapper, model);
        this.eventListener=listener;
        this.reportOnly=true;
    }

    @Override
    protected void reportProgress(int percent, int totalPlayDuration) {
        // With no player there is no position or duration to read, so progress is not reported.
        if(this.player==null) {
            return;
        }
        VideoEventData.Builder builder=new VideoEventData.Builder();
        builder.setTotalDuration(getTotalDuration());
        builder.setCurrentPosition(getCurrentPosition());
        builder.setPlayedDuration(getPlayedDuration());
        builder.setPercent(percent);
        builder.setPlayDuration(totalPlayDuration);
        VideoEventReporter.reportProgress(this.getReportTarget(),builder);


    }

    /**
     * Empty override: nothing is cleared on reset.
     */
    @Override
    protected void resetReport() {

    }

    @Override
    protected void reportComplete() {
        VideoEventData.Builder builder=new VideoEventData.Builder();
        builder.setPlayedDuration(getPlayedDuration());
        builder.setCurrentPosition(getCurrentPosition());
        builder.setTotalDuration(getTotalDuration());
        // Complete also carries the video status, which the pause report leaves out.
        builder.setVideoStatus(getVideoStatus());
        VideoEventReporter.reportComplete(this.adModel,builder,this.eventListener);


    }

    @Override
    protected int getReportScene() {
        return 1;
    }

    @Override
    protected void reportPause() {
        VideoEventData.Builder builder=new VideoEventData.Builder();
        builder.setPlayedDuration(getPlayedDuration());
        builder.setCurrentPosition(getCurrentPosition());
        builder.setTotalDuration(getTotalDuration());
        VideoEventReporter.reportPause(this.adModel,builder);

    }


    @Override
    protected void reportContinue() {
        VideoEventData.Builder builder=new VideoEventData.Builder();
        builder.setPlayedDuration(getPlayedDuration());
        builder.setCurrentPosition(getCurrentPosition());
        builder.setTotalDuration(getTotalDuration());
        VideoEventReporter.reportContinue(this.getReportTarget(),builder);

    }


    @Override
    protected void reportPlayStart() {
        VideoEventData.Builder builder=new VideoEventData.Builder();
        // Marks the start as from the beginning and sends only the current position, unlike the
        // other hooks, which also send durations.
        builder.setFromStart(true);
        builder.setCurrentPosition(getCurrentPosition());
        VideoEventReporter.reportStart(com.bytedance.sdk.openadsdk.core.j.a(),this.adModel,builder,this.eventListener);
    }

    @Override
    protected void reportBreak() {
        // Hands over the raw player, model and extra parameters instead of a builder.
        VideoEventReporter.reportBreak(this.player,this.adModel,this.extraParams);
    }
}
