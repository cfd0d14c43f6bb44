/*
 * TimerTask that, on each run, moves to the AdWebView's handler, calls the page's playable_callJS
 * function, and reports the callback time to the playable listener once the script returns.
 */
package unnamed;

import android.webkit.ValueCallback;

import java.util.TimerTask;

class PlayableCallTask extends TimerTask {
    final AdWebView player;

    PlayableCallTask(AdWebView adWebView) {
        this.player = adWebView;
    }

    @Override
    public void run() {
        // run() executes on the Timer's own thread, so the WebView call is posted to the handler
        // instead of being made here.
        player.handler.post(new Runnable() {
            @Override
            public void run() {
                if (player.webView != null) {
                    player.webView.evaluateJavascript("javascript:playable_callJS()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (player.playableListener != null) {
                                player.playableListener.onPlayableCalled(System.currentTimeMillis());
                            }
                        }
                    });
                }
            }
        });
    }
}
