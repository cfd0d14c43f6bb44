package unnamed;

/**
 * The limited-time (flash) offer shown on the purchase banners: a countdown shared by all banner
 * pages to the end of the running flash sale.
 */
public class LimitedSaleManager {
    private static LimitedSaleManager instance;
    private CountDownTicker countDown;

    public static synchronized LimitedSaleManager getInstance() {
        if (instance == null) {
            instance = new LimitedSaleManager();
        }
        return instance;
    }

    /** The shared countdown, or null when no flash sale is running. */
    public synchronized CountDownTicker getCountDown() {
        SaleTracker tracker = SaleTracker.getInstance();
        if (!tracker.isSaleRunning()) {
            return null;
        }
        long end = tracker.getEndTime();
        if (countDown == null || countDown.getEndTime() != end) {
            countDown = new CountDownTicker(end);
        }
        return countDown;
    }
}
