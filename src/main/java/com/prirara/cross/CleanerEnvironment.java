/*
 * Holds the app-wide Context and listener in a process-wide singleton, and starts PromoManager
 * under a fixed key. Other classes read the Context through getInstance, so init must run before
 * them.
 */
package com.prirara.cross;

import android.content.Context;

import com.prirara.cross.coption.cos.PromoManager;

public class CleanerEnvironment {
    private static CleanerEnvironment instance;
    private Context context;
    private CleanerListener listener;

    private CleanerEnvironment(Context context, CleanerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns null until init has been called.
     */
    public static CleanerEnvironment getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance, and later context or listener arguments are
     * ignored, but PromoManager.init runs on every call.
     */
    public static void init(Context context, CleanerListener listener) {
        if (instance == null) {
            instance = new CleanerEnvironment(context, listener);
        }

        PromoManager.init(context, "lanreno");
    }

    public Context getContext() {
        return this.context;
    }

    public CleanerListener getListener() {
        return this.listener;
    }
}
