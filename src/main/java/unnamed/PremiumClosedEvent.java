package unnamed;

/** EventBus event: the user came back from the purchase screen without buying. */
public class PremiumClosedEvent {
}
