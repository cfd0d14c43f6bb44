package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * A countdown to a fixed end time that several views share. It ticks once a second on the main
 * thread, handing each listener the milliseconds left, and stops after the tick that reaches 0.
 */
public class CountDownTicker {
    private static final long INTERVAL = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TickListener> listeners = new ArrayList<>();
    private final long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remaining = getRemaining();
            for (TickListener listener : new ArrayList<>(listeners)) {
                listener.onTick(remaining);
            }
            if (remaining > 0 && running) {
                // Aligns the next tick to the next whole second of the remaining time.
                long delay = remaining % INTERVAL;
                handler.postAtTime(this, SystemClock.uptimeMillis() + (delay == 0 ? INTERVAL : delay));
            } else {
                running = false;
            }
        }
    };

    /** @param endTime wall-clock time in milliseconds at which the countdown reaches 0 */
    public CountDownTicker(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getRemaining() {
        return Math.max(0L, endTime - System.currentTimeMillis());
    }

    /** Adds the listener and starts ticking if needed; the listener gets a first tick at once. */
    public void addTickListener(TickListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (!running) {
            running = true;
            handler.removeCallbacks(tick);
            tick.run();
        } else {
            listener.onTick(getRemaining());
        }
    }

    public void removeTickListener(TickListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            cancel();
        }
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public interface TickListener {
        void onTick(long remainingTime);
    }
}
