package unnamed;

/**
 * Event bus message: premium became active, so premium offers and the remove-ads entry hide.
 */
public class PremiumActiveEvent {
}
