package unnamed;

/**
 * One screen's countdown to a sale's end. The listener set through setOnTickListener gets the
 * milliseconds left once a second (0 when the sale has ended) until cancel().
 */
public class CountdownSaleEvent {
    private final CountDownTicker ticker;
    private CountDownTicker.TickListener tickListener;
    private boolean cancelled;

    public CountdownSaleEvent(long endTime) {
        this.ticker = new CountDownTicker(endTime);
    }

    public long getEndTime() {
        return ticker.getEndTime();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Replaces the listener; ticking starts (or goes on) with the new one. */
    public void setOnTickListener(OnTickListener listener) {
        if (tickListener != null) {
            ticker.removeTickListener(tickListener);
        }
        tickListener = listener == null ? null : listener::onTick;
        if (tickListener != null && !cancelled) {
            ticker.addTickListener(tickListener);
        }
    }

    public void cancel() {
        cancelled = true;
        ticker.cancel();
    }

    public interface OnTickListener {
        void onTick(long remaining);
    }
}
