// Stand-in for Pangle's internal SDK-context holder (com.bytedance.sdk.openadsdk.core.j; Pangle is not served):
// a(Context) keeps the application context the SDK was started with, a() hands it back (null before that).
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public class j {

    private static volatile Context context;

    public static Context a() {
        return context;
    }

    public static void a(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
