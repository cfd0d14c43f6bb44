/*
 * Counts pending tasks under the object's lock: increment before each task starts and decrement
 * when it ends. For example, two increments, then the callback, then two decrements run the
 * callback once, at the second decrement.
 */
package com.unity3d.scar.adapter.common;

// Runs the completion callback once every pending task has finished
public class CompletionCounter {
    private Runnable completionCallback;
    private int pendingCount = 0;

    public CompletionCounter() {
        this.pendingCount = 0;
    }

    public synchronized void increment() {
        this.pendingCount++;
    }

    public synchronized void decrement() {
        this.pendingCount--;
        // The callback runs again on every later decrement, since the count keeps dropping below
        // zero.
        if (this.pendingCount <= 0) {
            Runnable callback = this.completionCallback;
            if (callback != null) {
                callback.run();
            }
        }
    }

    public synchronized void setCompletionCallback(Runnable callback) {
        this.completionCallback = callback;
        if (this.pendingCount <= 0) {
            callback.run();
        }

    }
}
