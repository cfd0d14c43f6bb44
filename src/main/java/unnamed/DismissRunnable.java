/*
 * When run, calls onAdDismissed on the holder's listener, reading the listener at run time and
 * skipping it when null.
 */
package unnamed;

class DismissRunnable implements Runnable {
    final AdListenerHolder host;

    DismissRunnable(AdListenerHolder holder) {
        this.host = holder;
    }

    public void run() {
        if (host.listener != null) {
            host.listener.onAdDismissed();
        }

    }
}
