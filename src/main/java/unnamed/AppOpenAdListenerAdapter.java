/*
 * Puts one of two ad SDK listener types behind the AppOpenAdNotifier calls, so callers can signal
 * show, click, skip and countdown end without knowing which listener they hold. Each constructor
 * stores one listener and leaves the other null. Each notify method forwards to the TT listener
 * when it is set and to the PAG listener otherwise.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;

public class AppOpenAdListenerAdapter implements AppOpenAdNotifier {
    private final TTAppOpenAd.AppOpenAdInteractionListener ttListener;

    private final PAGAppOpenAdInteractionListener pagListener;

    public AppOpenAdListenerAdapter(PAGAppOpenAdInteractionListener listener) {
        this.pagListener = listener;
        this.ttListener = null;
    }

    public AppOpenAdListenerAdapter(TTAppOpenAd.AppOpenAdInteractionListener listener) {
        this.ttListener = listener;
        this.pagListener = null;
    }

    public void notifyShow() {
        if (ttListener != null) {
            ttListener.onAdShow();
            // Returning after the TT call keeps one event from reaching both listeners.
            return;
        }

        if (pagListener != null) {
            pagListener.onAdShowed();
        }
    }

    public void notifyClick() {
        if (ttListener != null) {
            ttListener.onAdClicked();
            return;
        }

        if (pagListener != null) {
            pagListener.onAdClicked();
        }
    }

    public void notifySkip() {
        if (ttListener != null) {
            ttListener.onAdSkip();
            return;
        }

        // 兼容 PAG 接口，没有跳过接口，用 Dismiss 表示
        if (pagListener != null) {
            pagListener.onAdDismissed();
        }
    }

    public void notifyCountdownEnd() {
        if (ttListener != null) {
            ttListener.onAdCountdownToZero();
            return;
        }

        // 兼容 PAG 接口，没有倒计时结束接口，用 Dismiss 表示
        if (pagListener != null) {
            pagListener.onAdDismissed();
        }
    }
}
