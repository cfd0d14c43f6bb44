package unnamed;

/**
 * EventBus event posted after a purchase completes. It is a PremiumActiveEvent, so the screens that
 * refresh their premium views on PremiumActiveEvent hear of it.
 */
public class PurchaseEvent extends PremiumActiveEvent {
    private final boolean success;

    public PurchaseEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
