/*
 * Callback contract with one method for a finished billing setup and one for a lost billing
 * service connection.
 */
package unnamed;

public interface BillingListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished();
}
