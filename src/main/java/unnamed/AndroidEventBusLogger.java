/*
 * Adapts EventBus's Logger interface to the Android log. Every message is written under the fixed
 * tag "EventBus" at a priority mapped from its java.util.logging Level, and Level.OFF messages are
 * dropped. A static check records whether android.util.Log can be loaded, and
 * isAndroidLogAvailable reports the result.
 */
package unnamed;

import android.util.Log;

import org.greenrobot.eventbus.Logger;

import java.util.logging.Level;

/**
 * Logs to Android's log-cat.
 */
public class AndroidEventBusLogger implements Logger {
    private static final boolean ANDROID_LOG_AVAILABLE;

    public AndroidEventBusLogger(String defaultTag) {
    }

    public static boolean isAndroidLogAvailable() {
        return ANDROID_LOG_AVAILABLE;
    }

    @Override
    public void log(Level level, String msg) {
        if (level == Level.OFF) {
            return;
        }
        Log.println(toAndroidPriority(level), "EventBus", msg);
    }

    @Override
    public void log(Level level, String msg, Throwable th) {
        if (level == Level.OFF) {
            return;
        }
        // The stack trace is appended after a newline, so the message and the trace go out as one
        // log entry.
        Log.println(toAndroidPriority(level), "EventBus", msg + "\n" + Log.getStackTraceString(th));
    }


    /**
     * Maps by numeric level: ALL, FINER and FINEST go to VERBOSE, FINE and CONFIG to DEBUG, INFO
     * to INFO, WARNING to WARN, and SEVERE or higher to ERROR.
     */
    private int toAndroidPriority(Level level) {
        int priority = level.intValue();
        if (priority < Level.INFO.intValue()) {
            if (priority < Level.FINE.intValue()) {
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else if (priority < Level.WARNING.intValue()) {
            return Log.INFO;
        } else if (priority < Level.SEVERE.intValue()) {
            return Log.WARN;
        } else {
            return Log.ERROR;
        }
    }

    static {
        boolean available;
        try {
            // Attempt to look up a core Android log class to ensure we really are on Android.
            Class.forName("android.util.Log");
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }
        ANDROID_LOG_AVAILABLE = available;
    }

}
