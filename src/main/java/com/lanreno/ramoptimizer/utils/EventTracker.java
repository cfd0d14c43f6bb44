package com.lanreno.ramoptimizer.utils;

import android.util.Log;

/**
 * The app's analytics entry point: records each named event. No analytics service is part of the
 * build, so events go to the log.
 */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void logEvent(String name) {
        Log.d("EventTracker", name);
    }
}
