package unnamed;

/**
 * EventBus event asking a visible result screen to offer the flash sale.
 */
public class FlashSaleEvent {
}
