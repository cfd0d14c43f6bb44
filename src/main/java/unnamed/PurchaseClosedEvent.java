package unnamed;

/** EventBus event: the purchase screen was closed through its exit promo. */
public class PurchaseClosedEvent {
}
