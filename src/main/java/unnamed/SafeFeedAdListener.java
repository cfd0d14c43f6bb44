/*
 * Wraps another feed-ad listener so its callbacks run through ThreadUtils.runOnUiThread, with a
 * null error message replaced by a fixed text.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

/**
 * Forwards both callbacks on the main thread. When the wrapped listener is null, callbacks are
 * dropped.
 */
public class SafeFeedAdListener implements TTAdNative.FeedAdListener {
    private TTAdNative.FeedAdListener listener = null;

    public SafeFeedAdListener(TTAdNative.FeedAdListener adListener) {
        this.listener = adListener;
    }

    @Override
    public void onError(final int code, String message) {
        if (this.listener == null) {
            return;
        }
        // Replaces a null message so the wrapped listener never gets null from this path.
        if (message == null) {
            message = "Unknown exception.";
        }
        // A final copy is needed because the anonymous Runnable can capture only final locals.
        final String tip = message;
        com.bytedance.sdk.openadsdk.common.ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(code, tip);
            }
        });
    }

    @Override
    public void onFeedAdLoad(final List<TTFeedAd> info) {
        if (this.listener != null) {
            com.bytedance.sdk.openadsdk.common.ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onFeedAdLoad(info);
                }
            });
        }
    }
}
