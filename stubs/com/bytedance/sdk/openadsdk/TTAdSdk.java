// Stand-in for the Pangle ads SDK (ad service, not served): only the members the app calls; a load ends in
// the no-fill error callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    /** Pangle's "no ad" error code. */
    public static final int ERROR_NO_AD = 20001;
    private static final Manager MANAGER = new Manager();

    public static Manager getAdManager() {
        return MANAGER;
    }

    public static class Manager {
        public TTAdNative createAdNative(Context context) {
            return (slot, listener) -> new Handler(Looper.getMainLooper()).post(
                    () -> listener.onError(ERROR_NO_AD, "No ad for slot " + slot.getCodeId()));
        }
    }
}
