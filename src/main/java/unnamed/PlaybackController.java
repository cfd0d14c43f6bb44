/*
 * Simulates video playback by running a CountDownTimer over the ad's duration and reporting
 * elapsed time as progress, with no surface or decoding. The controller forwards play, pause, stop
 * and release to one ProgressTimer and reads position and duration from it, while many other
 * controller calls do nothing or return fixed values. The timer shares two values: elapsedTime,
 * updated on each 200 ms tick, and elapsedBase, the offset each countdown starts from. Pause and
 * release set elapsedBase to the current elapsed time so that a later start resumes there.
 * Progress reaches callers only through the listener set by setProgressListener, and stop clears
 * that listener.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.CountDownTimer;
import android.view.SurfaceHolder;

import java.util.Map;

/**
 * 실제 영상 없이 타이머로 광고 동영상의 재생 진행을 흉내 낸다.
 */
public class PlaybackController implements VideoController {

    /**
     * Used only by isMuted; start copies it from the options, and setVolumeMuted leaves it
     * unchanged.
     */
    private boolean muted = false;
    private boolean prepared;
    private final ProgressTimer timer;

    public PlaybackController(com.bytedance.sdk.openadsdk.core.model.n ad) {
        // The value from ad.K().r() is multiplied by 1000 and truncated to a long, which becomes
        // the timer length in milliseconds that CountDownTimer expects.
        this.timer = new ProgressTimer((long) (ad.K().r() * 1000.0));
    }

    @Override
    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void setPlayCallback(VideoController.PlayCallback callback) {
    }

    @Override
    public void setRenderCallback(VideoController.RenderCallback renderer) {
    }

    @Override
    public void setProgressListener(VideoController.ProgressListener listener) {
        // The timer calls this listener's onProgressUpdate on each tick and its onComplete at the
        // end. Stop clears the listener, so it must be set again after stopping to keep receiving
        // updates.
        timer.setListener(listener);
    }

    @Override
    public void setExtraParams(Map<String, Object> params) {
    }

    @Override
    public VideoPlayer getPlayer() {
        return timer;
    }

    @Override
    public void pause() {
        timer.pause();
    }

    @Override
    public void play() {
        timer.start();
    }

    @Override
    public void stop() {
        timer.stop();
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
        timer.stop();
    }

    @Override
    public void preload(PlayOptions options) {
    }

    @Override
    public boolean start(PlayOptions options) {
        muted = options.isMuted();
        if (options.getStartPosition() > 0) {
            // Only a positive start position replaces the base. Zero or a negative value keeps
            // whatever base an earlier pause or setStartTime left.
            timer.setElapsedBase(options.getStartPosition());
        }
        // If the timer is already playing, this call returns early, but the new base still appears
        // on the next tick because ticks read it live.
        timer.start();
        return true;
    }

    @Override
    public void setStartTime(long millisTime) {
        timer.setElapsedBase(millisTime);
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // Any state change stops the timer whatever its arguments, and this also drops the
        // progress listener.
        timer.stop();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
    }

    @Override
    public void setVolumeMuted(boolean muted) {
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void setFullScreen(boolean full) {
    }

    @Override
    public VideoRenderView getRenderView() {
        return null;
    }

    @Override
    public boolean hasError() {
        return false;
    }

    @Override
    public int getProgressPercent() {
        return ProgressUtils.toPercent(timer.getElapsedTime(), timer.getDuration());
    }

    @Override
    public long getCurrentPosition() {
        return timer.getElapsedTime();
    }

    @Override
    public long getTotalPlayTime() {
        // Because elapsed time includes the start base, this counts from the base and not from
        // time actually played.
        return getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return timer.getDuration();
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    @Override
    public int getBufferPercent() {
        return 0;
    }

    @Override
    public void setPlayDuration(long millisTime) {
    }

    @Override
    public void seekTo(long millisTime) {
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    private static class ProgressTimer implements VideoPlayer {

        /**
         * Start checks only for the play state, so a paused, stopped, released or completed timer
         * can be started again.
         */
        private static final int STATE_STOP = 0;
        private static final int STATE_PLAY = 1;
        private static final int STATE_PAUSE = 2;
        private static final int STATE_RELEASE = 3;
        private static final int STATE_COMPLETE = 4;

        private final long duration;
        /**
         * Holds the last position written by a tick, while elapsedBase below holds the position
         * the current countdown started from.
         */
        private long elapsedTime;
        private long elapsedBase;
        private int state = STATE_STOP;
        private CountDownTimer countDownTimer;
        private VideoController.ProgressListener listener;

        public ProgressTimer(long duration) {
            this.duration = duration;
        }

        public long getElapsedTime() {
            return elapsedTime;
        }

        public void setElapsedBase(long millisTime) {
            this.elapsedBase = millisTime;
        }

        @Override
        public long getDuration() {
            return duration;
        }

        @Override
        public void start() {
            // Prevents a second CountDownTimer from running alongside the first.
            if (state == STATE_PLAY) {
                return;
            }
            state = STATE_PLAY;
            // A base at or past the duration gives a remaining time of zero or less, and
            // CountDownTimer then finishes at once.
            final long remaining = duration - elapsedBase;
            final long total = duration;
            countDownTimer = new CountDownTimer(remaining, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 이번 카운트다운에서 지난 시간에 시작 기준 위치를 더한다
                    long elapsed = remaining - millisUntilFinished + elapsedBase;
                    // elapsedBase is read at each tick, not captured, so a setStartTime call
                    // during play shifts the reported position. For example, with a duration of
                    // 10000 paused at 4000, remaining is 6000, and a tick with 5000 left gives
                    // 6000 - 5000 + 4000 = 5000.
                    elapsedTime = elapsed;
                    if (listener != null) {
                        listener.onProgressUpdate(elapsed, total);
                    }
                }

                @Override
                public void onFinish() {
                    // Reports the last tick's value rather than the full duration, with 100 as the
                    // second argument.
                    state = STATE_COMPLETE;
                    if (listener != null) {
                        listener.onComplete(getElapsedTime(), 100);
                    }
                }
            };
            countDownTimer.start();
        }

        @Override
        public void pause() {
            state = STATE_PAUSE;
            // Saving the position as the base lets the next start resume from here rather than
            // from zero.
            elapsedBase = elapsedTime;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        @Override
        public void release() {
            state = STATE_RELEASE;
            // As with pause, the position is kept as the base for any later start.
            elapsedBase = elapsedTime;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        @Override
        public void stop() {
            // Stop leaves both elapsedBase and elapsedTime in place, so a later start resumes from
            // the last saved base.
            state = STATE_STOP;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (listener != null) {
                listener = null;
            }
        }

        @Override
        public boolean isPaused() {
            return state == STATE_PAUSE;
        }

        @Override
        public boolean isPlaying() {
            return state == STATE_PLAY;
        }

        @Override
        public boolean isStopped() {
            return state == STATE_STOP;
        }

        @Override
        public SurfaceTexture getSurfaceTexture() {
            return null;
        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            return null;
        }

        @Override
        public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        }

        @Override
        public void seekTo(long startPositionMs) {
        }

        @Override
        public void setPrepareWhenReady(boolean prepareWhenReady) {
        }

        @Override
        public int getBufferedPercent() {
            return 0;
        }

        @Override
        public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        }

        @Override
        public void prepare(PlayOptions options) {
        }

        @Override
        public boolean isCompleted() {
            return false;
        }

        @Override
        public boolean hasError() {
            return false;
        }

        @Override
        public long getCurrentPosition() {
            // Always returns 0; the controller reports position from getElapsedTime instead.
            return 0;
        }

        @Override
        public void reload(boolean prepareWhenReady, long startPositionMs, boolean resetPosition) {
        }

        @Override
        public boolean isPrepared() {
            return false;
        }

        @Override
        public int getVideoHeight() {
            return 0;
        }

        @Override
        public int getVideoWidth() {
            return 0;
        }

        @Override
        public void setMuted(boolean mute) {
        }

        @Override
        public void setPlayerListener(VideoPlayer.PlayerListener listener) {
        }

        /**
         * This setter is not called through VideoPlayer; the controller uses it to route progress
         * callbacks to this timer.
         */
        public void setListener(VideoController.ProgressListener listener) {
            this.listener = listener;
        }
    }
}
