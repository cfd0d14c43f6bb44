// Stand-in for Pangle's bundled logger (com.bytedance.sdk.component.utils.j; Pangle is not served):
// t(tag, message, error) writes a warning with the error's stack trace to the Android log.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class j {

    public static void t(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
