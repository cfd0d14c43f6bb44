package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Steps through a run of items at a fixed pace. The returned Handler lets the caller drop the
 * remaining steps with removeCallbacksAndMessages(null).
 */
public final class SolvingTimer {

    /** Told of each step on the main thread, then once when all steps are done. */
    public interface SolvingTimerListener {
        void onProgress(int index);

        void done();
    }

    private SolvingTimer() {
    }

    /**
     * Calls onProgress(0..count-1), one every intervalMillis on the main thread, then done().
     * With count 0, done() comes after one interval.
     */
    public static Handler start(final SolvingTimerListener listener, final long intervalMillis, final int count) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            private int index;

            @Override
            public void run() {
                if (index < count) {
                    listener.onProgress(index++);
                    handler.postDelayed(this, intervalMillis);
                } else {
                    listener.done();
                }
            }
        }, intervalMillis);
        return handler;
    }

    /**
     * Runs task the given number of times on a background thread, intervalMillis apart. The
     * thread ends after the last run.
     */
    public static Handler schedule(final Runnable task, final long intervalMillis, final int times) {
        final HandlerThread thread = new HandlerThread("solving-timer");
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
            private int runs;

            @Override
            public void run() {
                if (runs < times) {
                    runs++;
                    task.run();
                    handler.postDelayed(this, intervalMillis);
                } else {
                    thread.quitSafely();
                }
            }
        });
        return handler;
    }
}
