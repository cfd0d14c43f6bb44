/*
 * Tracks volume changes for a video ad host and keeps its mute state in step. start registers this
 * listener on the controller and stop removes it. In between, a(int) records the latest volume
 * and, when it crosses between zero and positive, tells host.h5Controller and passes the current
 * video position to the ad model. For models passing p.i or p.j it then sets the mute of
 * uiController and videoController.
 */
package unnamed;

import com.bytedance.sdk.component.utils.j;
import com.bytedance.sdk.openadsdk.core.model.p;
import com.bytedance.sdk.openadsdk.jslistener.f;
import com.bytedance.sdk.openadsdk.jslistener.g;

public class VolumeChangeListener
        implements f {
    private final VideoAdHost host;
    private g controller;
    /**
     * Starts at -1, so the first positive volume counts as an unmute crossing; start replaces it
     * with the controller's k() value.
     */
    private int lastVolume = -1;

    public VolumeChangeListener(
            VideoAdHost host) {
        this.host = host;
        this.controller = new g(
                this.host.activity.getApplicationContext());
    }

    @Override
    public void a(int volume) {
        // Example: 0 → 6 notifies unmuted and stores 6, 6 → 3 only stores 3, 3 → 0 notifies muted,
        // and 0 → 0 stores silently.
        if (volume > 0) {
            if (this.lastVolume <= 0) {
                j.k("onVolumeChanged", "onVolumeChanged >>>> become unmuted, notify h5");
                this.host.h5Controller.onMuteChanged(false);
                this.lastVolume = volume;
                if (this.host.adModel != null && this.host.adModel.ay() != null && this.host.adModel.ay().b() != null && this.host.videoController != null) {
                    this.host.adModel.ay().b().s(this.host.videoController.getCurrentPosition());

                }
            } else {
                this.lastVolume = volume;
            }
        } else if (this.lastVolume > 0) {
            j.k("onVolumeChanged", "onVolumeChanged >>>> become mute notification h5");
            this.host.h5Controller.onMuteChanged(true);
            this.lastVolume = volume;

            if (this.host.adModel != null && this.host.adModel.ay() != null && this.host.adModel.ay().b() != null && this.host.videoController != null) {
                this.host.adModel.ay().b().q(this.host.videoController.getCurrentPosition());

            }
        } else {
            this.lastVolume = volume;
        }
        // When p.j holds and the video has not started, only the tracking and notifications above
        // happen and no player mute changes.
        if (p.j(this.host.adModel) && !this.host.videoStarted.get()) {
            return;
        }
        if (p.i(this.host.adModel) || p.j(this.host.adModel)) {
            // When controller.g() is true, the players follow the volume and host.isMute is left
            // alone. Otherwise f(-1) is called, and the players and host.isMute follow only if
            // host.followVolumeChange is set.
            if (this.controller.g()) {
                j.k("TTAD.RFVolumeM", "onVolumeChanged by SDK mIsMute=" + this.host.isMute + " mVolume=" + this.lastVolume + " mLastVolume=" + this.controller.e());
                if (this.lastVolume == 0) {
                    this.host.uiController.setMuted(true);
                    this.host.videoController.setMuted(true);
                } else {
                    this.host.uiController.setMuted(false);
                    this.host.videoController.setMuted(false);
                }
            } else {
                this.controller.f(-1);
                j.k("TTAD.RFVolumeM", "onVolumeChanged by User mIsMute=" + this.host.isMute + " mVolume=" + this.lastVolume + " mLastVolume=" + this.controller.e());
                if (this.host.followVolumeChange) {
                    if (this.lastVolume == 0) {
                        this.host.isMute = true;
                        this.host.uiController.setMuted(true);
                        this.host.videoController.setMuted(true);
                    } else {
                        this.host.isMute = false;
                        this.host.uiController.setMuted(false);
                        this.host.videoController.setMuted(false);
                    }
                }
            }
        }
    }

    /**
     * Returns the volume tracked here, while getLastVolume asks the controller and gives 0 when
     * there is none.
     */
    public int getVolume() {
        return this.lastVolume;
    }

    public void setMuted(
            boolean isMute) {
        g volumeController = this.controller;
        if (volumeController != null) {
            volumeController.d(isMute, false);
        }
    }

    public void changeMute(
            boolean isMute,
            boolean isNotify) {
        g volumeController = this.controller;
        if (volumeController != null) {
            volumeController.d(isMute, isNotify);
        }
    }

    public int getLastVolume() {
        g volumeController = this.controller;
        return volumeController != null ? volumeController.e() : 0;
    }

    /**
     * Registers this listener, seeds lastVolume from k(), then calls j(); stop calls i() before
     * clearing the registration.
     */
    public void start() {
        this.controller.c(this);
        this.lastVolume = this.controller.k();
        this.controller.j();
    }

    public void stop() {
        g volumeController = this.controller;
        if (volumeController != null) {
            volumeController.i();
            this.controller.c(null);
        }
    }
}
