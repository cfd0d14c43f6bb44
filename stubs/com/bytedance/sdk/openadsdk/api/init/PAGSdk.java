// Stand-in for the Pangle ads SDK (ad service, not served): only the members the app calls; a load ends in
// the no-fill error callback.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        com.bytedance.sdk.openadsdk.core.j.a(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
                if (callback != null) callback.fail(4000, "app id is empty");
                return;
            }
            if (callback != null) callback.success();
        });
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
