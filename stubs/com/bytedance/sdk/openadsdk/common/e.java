// Stand-in for Pangle's internal thread helper (com.bytedance.sdk.openadsdk.common.e; Pangle is not served):
// m(task) runs the task on the main thread, the same as ThreadUtils.runOnUiThread.
// (The app's own calls of e.U() are PendingIntent flags and point at PendingIntentUtils instead.)
package com.bytedance.sdk.openadsdk.common;

public class e {

    public static void m(Runnable task) {
        ThreadUtils.runOnUiThread(task);
    }
}
